package zenlavan;

/**
 * Growable byte buffer; only the first size bytes of the backing array are content.
 */
public class ByteArrayList {
    // --------------------------------------------------------------------
	// Private data elements.
    // --------------------------------------------------------------------
	private transient byte[] buffer;
	private int size ;

	//	------------------------------------------------------------------
	//	Constructors
	//	------------------------------------------------------------------
	/**
	 * Creates a ByteArrayList object.
	 */
	public ByteArrayList(int initialCapacity) {
		super();
		
        // Zero is allowed and grows on the first add.
        if (initialCapacity < 0)  {
        	throw new IllegalArgumentException("Illegal Capacity: "+
                                               initialCapacity);
        }
        
        this.buffer = new byte[initialCapacity];
	}
	
	/**
	 * Creates a ByteArrayList object with the default capacity
	 */
	public ByteArrayList()
	{
        this(512);
    }

	//	------------------------------------------------------------------
	//	Public Methods
	//	------------------------------------------------------------------
	/**
	 * Make the capasity the same size as the content
	 */
    public void trimToSize() {
		final int cap = this.buffer.length;
		if (this.size < cap) {
			// Afterwards the backing array length equals size, which readBytes relies on to return
			// an exact-length array.
			final byte[] newbuffer = new byte[this.size];
			
			System.arraycopy(this.buffer, 0, newbuffer, 0, this.size);
			
			this.buffer = newbuffer;
		}
	}
    
    /**
     * Increases the capacity of this <tt>ByteArrayList</tt> instance, if
     * necessary, to ensure  that it can hold at least the number of elements
     * specified by the minimum capacity argument. 
     *
     * @param   minCapacity   the desired minimum capacity.
     */
    public void ensureCapacity(int minCapacity) {
   		final int oldCapacity = this.buffer.length;
		if (minCapacity > oldCapacity) {
		    // Grows by about half plus one, e.g. 512 becomes 769; the +1 lets capacity 0 grow. If
		    // that is still short, minCapacity is used exactly.
		    int newCapacity = (oldCapacity * 3)/2 + 1;
	        if (newCapacity < minCapacity)
	        	newCapacity = minCapacity;
			final byte[] newbuffer = new byte[newCapacity];
			
			System.arraycopy(this.buffer, 0, newbuffer, 0, this.size);
			
			this.buffer = newbuffer;
		}
	}
	
    /**
     * Appends the buf specified array to the ByteArrayList.
     * 
     * @param buf The specified array to add.
     * @param bufsize The size of the specified array
     */
    public void add(final byte[] buf, int bufsize) {
		// Copies at most bufsize bytes, e.g. a 8192-byte chunk with bufsize 100 appends 100.
		final int sz = Math.min(buf.length, bufsize);
		ensureCapacity(this.size + sz);
		System.arraycopy(buf, 0, this.buffer,
		             this.size, sz);
		this.size += sz;
	}

    /**
     * Appends the Byte specified to the buffer.
     * @param b The specified byte to add
     */
    public void add(final byte b) {
		ensureCapacity(this.size + 1);
		this.buffer[this.size++] = b;
	}
    
    /**
     * Returns the size current in use in the private buffer.
     * @return The current size in use in the Buffer
     */
    public int getSize() {
    	return this.size;
    }

    /**
     * returns the back array for read-only purpose
     * @return The back array
     */
    public byte[] getBackArray() {
    	// Not a copy, and it may be longer than getSize().
    	return this.buffer;
    }
    
    /**
     * Determines if the byte[] endsWith buf specified
     * @param buf The buf to test the Byte buffer if ends with
     * @return true if ends with else false
     */
	public boolean endsWith(byte[] buf) {
		// Compares against the whole backing array from size minus buf.length, so a buf longer
		// than the content gives a negative offset and false.
		return startsWith(this.buffer, buf, this.size - buf.length);
	}

    //	------------------------------------------------------------------
	//	Static Methods
	//	------------------------------------------------------------------
	/**
	 * Retruns a sub array of the byte[] specified
	 * @param bb The array to return the sub array from
	 * @param start The index from position to use
	 * @param end The index to stop the subArray
	 * @return A sub array from position start to end
	 */
	public static final byte[] subArray(byte[] bb, final int start, final int end) {
		// end is exclusive, e.g. start 4 and end 8 returns 4 bytes.
		final byte[] ret = new byte[end - start];
		for( int i = start, k = 0; i < end; i++, k++ ) {
			ret[k] = bb[i];
		}
		return ret;
	}
	
	/**
	 * Determins if a byte[] x starts with y
	 */
	public static final boolean startsWith(byte[] x, final byte[] y) {
		return startsWith(x, y, 0);
	}
	
	/**
	 * Determins if the x byte array startWith y, beginning at offset in x.
	 */
	public static final boolean startsWith(byte[] x, final byte[] y, int offset) {
        // A negative offset always yields false, which covers y longer than x in endsWith.
        boolean found = offset >= 0;
        int xoffset = offset, yoffset = 0;
        int xsize = x.length - xoffset;
        int ysize = y.length;
        // y longer than the rest of x is false; an empty y at a valid offset is true.
        if( !found || xsize < ysize ) {
        	found = false;
        } else {
	        while( --ysize >= 0 ) {
	        	if( x[xoffset++] != y[yoffset++] ) {
	        		found = false;
	        		break;
	        	}
	        }
        }
        
        return found;
	}
	
	/*
	 * Determins if a byte[] x endsWith y.
	 * @return boolean value
	 */
	public static final boolean endsWith(byte[] x, final byte[] y) {
        // Negative offset when y is longer than x, which startsWith rejects.
        return startsWith(x, y, x.length - y.length);
    }
}
