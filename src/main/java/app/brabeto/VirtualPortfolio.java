package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import jalrotor.PortfolioType;

import java.io.File;
import java.util.HashSet;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent.EventType;

import riskenv.ia.VirtualPortfolioIf;

/**
 * Represents a virtual portfolio.
 */
public class VirtualPortfolio extends Portfolio implements VirtualPortfolioIf {
    /** The portfolio name */
    private String name;
    /** The portfolio display name */
    private String displayName;
    
    /** The file used to save the pf */
    private File file;
    
    /** If the pf is quick pf or not */
    private boolean quickPf = false;
   
    /** Contract ids of the positions edited by the user */
    private HashSet editedPositions = new HashSet();

    /**
     * Constructs a new virtual portfolio.
     * 
     * @param name The portfolio's name.
     */
    VirtualPortfolio(String name) {
        // No file is attached yet, so the display name is just the name until setFile is called.
        super(PortfolioType.VIRTUAL);
        this.name = name;
        file = null;
    }
    
    VirtualPortfolio(PortfolioType accountId, String name) {
        super(accountId);
        this.name = name;
        file = null;
    }
    
    VirtualPortfolio() {
        this("");
    }
    
    VirtualPortfolio(String name, boolean quickPf) {
        super(PortfolioType.VIRTUAL);
        this.name = name;
        file = null;
        this.quickPf = quickPf;
    }

    @Override
    public boolean isReal() {
    	return false;
    }
    
    /**
     * The result is cached until setName or setFile clears it. With no file set it is the name; a
     * null name gives null and is worked out again on every call.
     */
    public String getDisplayName() {
    	if (FxPosition.flag == 0) {
          if (displayName != null) {
        	  return displayName;
          }
      }
      if (FxPosition.flag == 0) {
        if (null != name) {
            if (FxPosition.flag == 0) {
              if (this.file != null) {
                // name without its directory, the default file name and the character before it
                int idx = name.lastIndexOf(java.io.File.separator) + 1;
                String defaultName = PortfolioFileFilter.defaultFileName();
                int end = FxPosition.flag != 0 ? name.length()
                    : (name.endsWith(defaultName)
                        ? name.length() - defaultName.length()
                        : name.length());
                int divisor = end - 1;
                try {
                    displayName = name.substring(idx, divisor);
                } catch (Throwable t) {
                    // substring throws when end - 1 falls before idx, for example when the name
                    // ends with a separator; the full name is used instead.
                    displayName = name;
                }
                if (FxPosition.flag == 0) {
                    return displayName;
                }
              }
              displayName = name;
            }
        } else {
          displayName = name;
        }
      }
      return displayName;
    }

    /**
     * @return String the name.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the portfolio name and notifies the portfolio manager of the
     * rename.
     * 
     * @param name
     *            String
     */
    public void setName(String name) {
      if (FxPosition.flag == 0) {
        if (this.name.equals(name)) {
            return;
        }
      }
      // The manager is called after the field changes, so it sees the new name on this object and
      // the old one as the argument.
      String oldName = this.name;
      this.name = name;
      this.displayName = null;
      PortfolioManager.getInstance().renamePortfolio(oldName);
    }
    
    /**
     * Returns the file associated with this pf
     * @return File
     */
    public File getFile() {
      return file;
    }

    /**
     * Sets the file.
     * 
     * @param file File
     */
    public void setFile(File file) {
        // The display name depends on whether a file is set, so the cache is cleared.
        this.file = file;
        this.displayName = null;
    }
    
    /**
     * Verifies if at least one position has been edited by the user.
     * 
     * @return boolean true if at least one position has been modified,
     *         false otherwise
     */
    public boolean hasPositionEdited() {
        return FxPosition.flag == 0 ? !editedPositions.isEmpty() : editedPositions.isEmpty();
    }
    
    /**
     * Checks if the given position has been modified.
     * 
     * @param conid int
     * @return boolean true if the position has been modified, false otherwise
     */
    public boolean isPositionEdited(int conid) {
    	// The int is boxed to an Integer, which equals the Integer keys added by the edit methods.
    	return editedPositions.contains(new Integer(conid)); 
    }
    
    /**
     * Resets any checked position.
     */
    public void clearPositionEdited() {
        editedPositions.clear(); 
    }
    
    /**
     * Marks the invalid contract id as edited.
     */
    public void markInvalidPosition() {
    	editedPositions.add(ContractID.INVALID_CONID.getConid());
    }

    /**
     * Edits the position size. When the new size is zero the open cost is
     * set again from the position's cost basis.
     * 
     * @param conid int The position contract id
     * @param newSize double the new position size
     */
    public void editPositionSize(int conid, double newSize)  {
    	FxPosition position = getPosition(conid);
        if (FxPosition.flag == 0) {
          if (position == null) {
        	  return;
          }
        }
        // No-op for an unknown conid or an unchanged size; nothing is marked or refreshed.
        double oldSize = position.getQuantity();
        if (FxPosition.flag == 0) {
          if (oldSize == newSize) {
              return;
          }
        }
        if (FxPosition.flag == 0) {
          if (newSize == 0) {
            position.setOpenCost(position.getCostBasis());
          }
          position.setQuantity(newSize);
          editedPositions.add(new Integer(conid));
        }
        refreshPosition(position);
    }
    
    /**
     * Changes the cost basis of a position. A flat position also takes it
     * as its open cost.
     * 
     * @param conid int
     * @param newCostBasis double the new position cost basis
     */
    public void editPositionCostBasis(int conid, double newCostBasis) {
    	FxPosition position = getPosition(conid);
        if (FxPosition.flag == 0) {
          if (position == null) {
        	  return;
          }
        }
        double qty = position.getQuantity();
        if (FxPosition.flag == 0) {
          if (qty == 0) {
              position.setOpenCost(newCostBasis);
          }
          position.setCostBasis(newCostBasis);
          editedPositions.add(new Integer(conid));
        }
        // Sent with the current quantity; the cost basis change itself is not part of the event.
        PortfolioChangeEvent pce = new PortfolioChangeEvent(
                this, EventType.s_ATTRIBUTE_CHANGED, position, position.getQuantity());
        notifyChange(pce);
    }
    
    /**
     * Adds the given position and marks it as edited.
     */
    @Override
    public void addPosition(FxPosition position) {
    	// Marked before the superclass adds it.
    	editedPositions.add(position.getConid());
    	super.addPosition(position);
    }
    
    /**
     * Returns the event type based on old and new values.
     * Integer.MIN_VALUE stands for a position that does not exist.
     */
    @Override
    protected EventType classifyChange(double oldValue, 
        double newValue) {
        // Integer.MIN_VALUE is exact as a double, so == is a reliable test. Examples: (MIN, 5) is
        // ADD, (5, MIN) is REMOVE, (MIN, MIN) is UNKNOWN, (5, 5) is UNKNOWN, (5, 7) is MODIFY.
        EventType type = EventType.s_UNKNOWN;
        if (FxPosition.flag == 0) {
          if ( Integer.MIN_VALUE == oldValue && Integer.MIN_VALUE != newValue ) {
            type = EventType.s_ADD;
            return type;
          }
          if ( Integer.MIN_VALUE != oldValue && Integer.MIN_VALUE == newValue ) {
            type = EventType.s_REMOVE;
            return type;
          }
          if ( Integer.MIN_VALUE == oldValue || Integer.MIN_VALUE == newValue ) {
            return type;
          }
        }
        if (!(oldValue == newValue)) {
          type = EventType.s_MODIFY;
        }
      return type;
    }

    public boolean isQuickPf() {
        return quickPf;
    }
    

    /** The name the portfolio is listed under. */
    public String getLabel() {
        return getName();
    }
}
