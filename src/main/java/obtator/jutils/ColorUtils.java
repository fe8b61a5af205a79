/*
 * Derives new java.awt.Color values by integer or float arithmetic on the red, green and blue
 * channels: lightening or darkening within a range, scaling, blending, interpolation, contrast and
 * similarity tests, and hex formatting. Most methods read the 0–255 channels and build a fresh
 * Color, so results are usually opaque unless alpha is copied explicitly. darker memoizes its
 * results in a static map and locks on that map for each lookup and insert. Many public methods
 * simply delegate to another method here.
 */
package obtator.jutils;

import java.awt.Color;
import java.util.HashMap;

public class ColorUtils
{
    /**
     * Maps an input color to its darker result. Keys match by Color.equals, so the same RGB with a
     * different alpha is a separate entry. The map has no size limit.
     */
    private static final transient HashMap cache=new HashMap();

    private ColorUtils()
    {
    }

    public static Color lightenInRange(Color c,int min,int max)
    {
        return new Color(lightenChannel(c.getRed(),min,max),
                lightenChannel(c.getGreen(),min,max),
                lightenChannel(c.getBlue(),min,max));
    }

    public static Color brighten(Color c)
    {
        // Same range as lighten, so brighten(c) and lighten(c) give equal results.
        return new Color(lightenChannel(c.getRed(),120,255),
                lightenChannel(c.getGreen(),120,255),
                lightenChannel(c.getBlue(),120,255));
    }

    public static Color blendByAlpha(Color top,Color bottom)
    {
        // The bottom color's alpha is the fraction: an opaque bottom (255) returns bottom's RGB,
        // and a fully transparent one returns top's.
        float alpha=bottom.getAlpha()/255f;
        return interpolate(top,bottom,alpha);
    }

    public static Color darkenInRange(Color c,int min,int max)
    {
        return new Color(darkenChannel(c.getRed(),min,max),
                darkenChannel(c.getGreen(),min,max),
                darkenChannel(c.getBlue(),min,max));
    }

    public static Color invert(Color c)
    {
        int r=c.getRed();
        int g=c.getGreen();
        int b=c.getBlue();
        // The three-int constructor makes the inverse opaque whatever the input alpha was.
        return new Color(255-r,255-g,255-b);
    }

    public static Color withAlpha(Color c,int alpha)
    {
        // The Color constructor rejects an alpha outside 0..255 with IllegalArgumentException.
        return new Color(c.getRed(),c.getGreen(),c.getBlue(),alpha);
    }

    private static int lightenChannel(int color,int min,int max)
    {
        // Maps 0..max onto roughly min..max. With min 120 and max 255: 0 gives 120, 255 gives 255,
        // and 100 gives 100+120-47=173, since integer division makes 12000/255 equal 47.
        int ret=color+min-(color*min/max);
        if(ret>255)
            ret=255;
        else if(ret<0)
            ret=0;
        return ret;
    }

    private static int darkenChannel(int color,int min,int max)
    {
        // Pulls channels down, with low ones hitting the clamp. With min 120 and max 255: 255
        // stays 255, 100 gives 100-120+47=27, and 0 gives -120, which clamps to 0.
        int ret=color-min+(color*min/max);
        if(ret>255)
            ret=255;
        if(ret<0)
            ret=0;
        return ret;
    }

    public static Color halfBrightness(Color c)
    {
        // Truncation rounds down, e.g. 255 gives 127.
        return new Color((int)(c.getRed()*0.5),(int)(c.getGreen()*0.5),(int)(c.getBlue()*0.5));
    }

    public static Color lighten(Color c)
    { return lightenInRange(c,120,255);
    }

    /**
     * Integer division floors odd sums, e.g. 100 and 101 give 100. The result is opaque.
     */
    public static Color average(Color c1,Color c2)
    { return new Color((c1.getRed()+c2.getRed())/2,(c1.getGreen()+c2.getGreen())/2,(c1.getBlue()+c2.getBlue())/2);
    }

    public static Color scale(Color c,float factor)
    {
        // Only the side that can overflow is clamped: 200 with factor 1.5 gives 300, capped to
        // 255. A negative factor gives 0 on every channel.
        if(factor>1)
            return new Color(Math.min((int)(c.getRed() * factor), 255),
                    Math.min((int)(c.getGreen() * factor), 255),
                    Math.min((int)(c.getBlue() * factor), 255));
        else
            return new Color(Math.max((int)(c.getRed() * factor), 0),
                    Math.max((int)(c.getGreen() * factor), 0),
                    Math.max((int)(c.getBlue() * factor), 0));
    }

    public static Color darker(Color c)
    {
        Color col;
        synchronized(cache)
        {
            // The lookup and the insert share one lock, because HashMap itself is not
            // synchronized.
            col=(Color)cache.get(c);
            if(col==null)
            {
                int red=c.getRed();
                int green=c.getGreen();
                int blue=c.getBlue();
                // Each channel moves 96 toward the other half of the range, e.g. 30 becomes 126
                // and 200 becomes 104, so dark channels get lighter. The alpha is forced to 255.
                red=red<128?red+96:red-96;
                green=green<128?green+96:green-96;
                blue=blue<128?blue+96:blue-96;
                col=new Color(red,green,blue,255);
                cache.put(c,col);
            }
        }
        return col;
    }

    public static Color interpolate(Color c1,Color c2,float fraction)
    {
        // getRGBComponents returns four floats in 0..1, alpha included.
        float [] comp1=c1.getRGBComponents(null);
        float [] comp2=c2.getRGBComponents(null);
        float [] comp3=new float[4];
        for(int k=0;k<comp3.length;k++)
        {
            // A fraction of 0 yields c1 and 1 yields c2. A fraction outside 0..1 can push a
            // component outside 0..1, which the Color constructor rejects.
            comp3[k]=(1f-fraction)*comp1[k]+comp2[k]*fraction;
        }
        // The three-float constructor makes the result opaque.
        return new Color(comp3[0],comp3[1],comp3[2]);
    }

    public static Color blendByBrightness(Color top,Color bottom)
    {
        float tb=(top.getRed()+top.getGreen()+top.getBlue())/3f;
        // A white top gives a fraction of 0 and keeps top, while black gives 1 and returns bottom.
        // A top with channel mean 51 gives 0.8.
        float f=(255f-tb)/255f;
        return interpolate(top,bottom,f);
    }

    public static int maxChannel(Color c)
    {
        return Math.max(c.getRed(),Math.max(c.getBlue(),c.getGreen()));
    }

    public static Color scaleAndOffset(Color c,int offs,int multiplier)
    {
        int red=c.getRed();
        // There is no clamping. Callers must keep channel*multiplier/255+offs within 0..255, or
        // the four-int constructor throws.
        red=(red*multiplier/255)+offs;
        int green=c.getGreen();
        green=(green*multiplier/255)+offs;
        int blue=c.getBlue();
        blue=(blue*multiplier/255)+offs;
        int alpha=c.getAlpha();
        return new Color(red,green,blue,alpha);
    }

    public static Color brighten(Color c,int min,int max)
    {
        return lightenInRange(c,min,max);
    }

    /** Half of each. */
    public static Color blend(Color c1,Color c2)
    {
        return blend(c1,c2,0.5);
    }

    public static Color blend(Color c1,Color c2,double f)
    {
        // A factor of 1 yields c1 and 0 yields c2, alpha included. Casting truncates toward zero,
        // e.g. 0.5 between 200 and 100 gives 150.
        int r=(int)((c1.getRed()-c2.getRed())*f)+c2.getRed();
        int g=(int)((c1.getGreen()-c2.getGreen())*f)+c2.getGreen();
        int b=(int)((c1.getBlue()-c2.getBlue())*f)+c2.getBlue();
        int a=(int)((c1.getAlpha()-c2.getAlpha())*f)+c2.getAlpha();
        return new Color(r,g,b,a);
    }

    public static Color boostContrast(Color c)
    {
        Color ret;
        // Dark colors (brightest channel below 65) are stretched and lifted: channel 64 becomes
        // 64*200/255+65=115. Others are compressed into 40..140, so the result stays in range.
        if(maxChannel(c)<65)
            ret=scaleAndOffset(c,65,200);
        else
            ret=scaleAndOffset(c,40,100);
        return ret;
    }

    public static Color boostContrastAlt(Color c)
    {
        Color ret;
        // Dark colors land in 40..90 and others in 0..100.
        if(maxChannel(c)<65)
            ret=scaleAndOffset(c,40,200);
        else
            ret=scaleAndOffset(c,0,100);
        return ret;
    }

    public static String toHexString(Color c)
    {
        // Shifting left 8 and then unsigned right 8 drops the alpha byte. There is no zero padding
        // and the output is lowercase, so pure blue gives "#ff". A null color gives null.
        int rgb=(c==null)?0:c.getRGB();
        return (c!=null)?"#"+Integer.toHexString(rgb<<8>>>8):null;
    }

    public static boolean isSimilar(Color c1,Color c2)
    { int diff=64;
        // Every channel must differ by strictly less than 64.
        return Math.abs(c1.getRed()-c2.getRed())<diff&&
                Math.abs(c1.getGreen()-c2.getGreen())<diff&&
                Math.abs(c1.getBlue()-c2.getBlue())<diff;
    }

    public static boolean isClose(Color c1,Color c2)
    {
        if((c1==null)||(c2==null))
            return false;
        float r1[]=c1.getColorComponents(null);
        float r2[]=c2.getColorComponents(null);
        boolean ret=true;
        // For sRGB colors getColorComponents gives three floats without alpha. The tolerance of
        // 0.3 is in 0..1 units, about 76 of 255.
        for(int k=0;k<r1.length;k++)
        {
            if(k>=r2.length)
                break;
            ret&=Math.abs(r1[k]-r2[k])<=0.3f;
        }
        return ret;
    }

    public static double luma(Color c)
    {
        return lumaOfComponents(new int[]{c.getRed(),c.getGreen(),c.getBlue()});
    }

    // weighted brightness of red, green and blue
    public static double lumaOfComponents(int [] comps)
    {
        // The weights sum to 1, so channels in 0..255 give a result in 0..255.
        return comps[0]*0.299+comps[1]*0.587+comps[2]*0.114;
    }

    public static Color contrastAgainst(Color fg,Color bg)
    {
        double bl=luma(fg);
        double dif=Math.abs(bl-luma(bg));
        // If the luma values differ by less than 90, the background is moved three quarters toward
        // white when the foreground is dark (luma below 128), otherwise toward black. A black
        // foreground over a background with luma 50 yields a lightened background. Otherwise bg is
        // returned unchanged.
        if(dif<90)
            return interpolate(bg,bl<128?Color.WHITE:Color.BLACK,0.75f);
        else
            return bg;
    }

    public static Color pastel(Color c)
    {
        float [] arr=c.getRGBColorComponents(null);
        return new Color(fadeComponent(arr[0]),fadeComponent(arr[1]),fadeComponent(arr[2]));
    }

    public static float fadeComponent(float f)
    {
        float ppc=0.7f; // 0 = 100% pastel
        // Moves a component 30% of the way toward 1, e.g. 0 gives 0.3 and 0.5 gives 0.65.
        return 1-(1-f)*ppc;
    }

    public static Color tint(Color c,double strength)
    {
        // The strength is doubled, and a non-positive strength becomes 0, which leaves c
        // unchanged. Red is kept, and green and blue move toward 255 by that fraction: 0.25 turns
        // green 100 into 100+77=177. Above 0.5 the channels pass 255 and the constructor throws.
        strength=strength>0?strength*2:0;
        return new Color(c.getRed(),c.getGreen()+(int)(strength*(255-c.getGreen())),c.getBlue()+(int)(strength*(255-c.getBlue())));
    }

    public static Color shade(Color c,double strength)
    {
        // Strength s below 1 becomes 2-2s, and s of 1 or more becomes 0, which leaves c unchanged.
        // Red and blue move toward 255 and green is kept. s=0.5 gives 1, which turns red and blue
        // into 255. Below 0.5 the channels pass 255 and the constructor throws.
        strength=strength<1?2-(strength*2):0;
        return new Color(c.getRed()+(int)(strength*(255-c.getRed())),c.getGreen(),c.getBlue()+(int)(strength*(255-c.getBlue())));
    }

    public static int averageBrightness(Color c)
    {
        return (c.getRed()+c.getBlue()+c.getGreen())/3;
    }

    public static String toHexCode(Color color)
    {
        // Unlike toHexString, this is padded to six digits and uppercased, so pure blue gives
        // "#0000FF". A null color throws.
        String hex=Integer.toHexString(color.getRGB()<<8>>>8).toUpperCase();
        while(hex.length()<6)
            hex="0"+hex;
        return "#"+hex;
    }

    public static int manhattanDistance(Color c1,Color c2)
    {
        // The sum of the channel differences, from 0 for equal RGB up to 765 for black against
        // white.
        return Math.abs(c1.getRed()-c2.getRed())
                +Math.abs(c1.getGreen()-c2.getGreen())
                +Math.abs(c1.getBlue()-c2.getBlue());
    }


    public static int colorDistance(Color c1,Color c2)
    {
        return manhattanDistance(c1,c2);
    }

    public static boolean isLowContrast(Color fg,Color bg)
    {
        return isSimilar(fg,bg);
    }

    public static int brightness(Color c)
    {
        return averageBrightness(c);
    }

    public static String toHex(Color c)
    {
        return toHexCode(c);
    }

    /** Strength above one half, as shade takes it. */
    public static Color shadeHigh(Color c,double strength)
    {
        return shade(c,strength);
    }

    /** Strength up to one half, as tint takes it. */
    public static Color shadeLow(Color c,double strength)
    {
        return tint(c,strength);
    }

    public static Color soften(Color c)
    {
        return lighten(c);
    }

}
