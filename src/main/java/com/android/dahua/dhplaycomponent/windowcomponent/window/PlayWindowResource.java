/*
 * Collects the look-and-feel settings of a play window from a view's XML attribute set and hands
 * them back through getters and view-styling calls. The constructor runs seven tryRead methods
 * that fetch attribute strings through CommonUtils.getAttrValue and store either a resolved
 * resource ID or a parsed literal in fields. Most size and colour settings are kept as a pair: an
 * ID field that is nonzero when the attribute names a resource, and a literal field used only when
 * that ID is 0. Getters such as getToolbarHeight and getCellBorderColor pick between the two at
 * call time. The set methods apply stored drawables and ControlColor backgrounds to views the
 * caller supplies, and setToolbarImage and setToolbarHeight change values after construction.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ResourceType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ControlColor;

import java.util.HashMap;
import java.util.Map;

public class PlayWindowResource implements IResource
{
    /**
     * Drawable resource IDs for the ten Cloud images, resolved once in tryReadCloudImageProperty;
     * 0 means the attribute was absent or named no resource, and the matching set helper then
     * leaves the view untouched.
     */
    int mCloud_DownImage;
    int mCloud_InImage;
    int mCloud_LeftDownImage;
    int mCloud_LeftImage;
    int mCloud_LeftUpImage;
    int mCloud_OutImage;
    int mCloud_RightDownImage;
    int mCloud_RightImage;
    int mCloud_RightUpImage;
    int mCloud_UpImage;
    Context mContext;
    /**
     * Parsed from Open_Image_Scaling; 0.0 when the attribute is absent or not a valid double. This
     * class only stores it and returns it.
     */
    double mOpen_Image_Scaling;
    /**
     * Layout resource ID inflated by getProgressView; 0 when unset.
     */
    int mProgress_View;
    int mReflash_Image;
    int mReplay_Image;
    int mOpen_Image;
    int mIDTextString;
    /**
     * Toolbar button images keyed by attribute name. The six DH_ImageBtn keys are present after
     * construction, with value 0 if unresolved. setToolbarImage may add further keys, which
     * getBtnImageID treats as overrides.
     */
    Map<String, Integer> mBtnimage;
    
    /**
     * Each mID field holds a resource ID found for its attribute and wins over its literal partner
     * when nonzero; the literal is parsed only when the ID is 0. The literal defaults are black
     * text, 8 sp text, toolbar height 22, and zero paddings and gap.
     */
    int mIDTextColor = 0, mTextColor = 0xFF000000;
    int mIDTextSize = 0;    float mTextSize = 8.0F;                 // sp
    boolean mTextSizeInPx = false;          // true when the literal was given in dip/dp
    int mIDToolbarHeight = 0, mToolbarHeight = 22;
    int mIDBtnMarginRight = 0, mBtnMarginRight = 0;
    int mIDTextMarginLeft = 0, mTextMarginLeft = 0;
    int mIDBtnGap = 0, mBtnGap = 0;
    
    /**
     * Raw Win_MoveFlag integer, default 0, handed out unchanged by getWindowMoveFlag.
     */
    int mMovePolicy = 0;
    /**
     * Literal ARGB border colour, or, when mIDCellBorderColor is nonzero, a colour resource that
     * getCellBorderColor reads instead.
     */
    int mCellBorderColor, mIDCellBorderColor;
    boolean mToolbarOnTop = false;          // false for bottom, true for top.
    boolean isToolbarMarquee = false;       // true for marquee, false for no-marquee
    /**
     * Normal/focus background pairs filled in tryReadWinColorProperty.
     */
    ControlColor mSurfaceColor = new ControlColor();
    ControlColor mToolbarColor = new ControlColor();
    ControlColor mPlayWinColor = new ControlColor(); 

    /**
     * mContext and mBtnimage must be set before the readers run, because getResourceID,
     * getIntByString and tryReadToolbarImageProperty use them. Each reader writes its own fields,
     * so their relative order does not change the result.
     */
    public PlayWindowResource(Context context, AttributeSet attrs)
    {
        mContext = context;

        mBtnimage = new HashMap<String, Integer>();

        tryReadControlImageProperty(context, attrs);
        tryReadProgressViewProperty(context, attrs);
        tryReadCloudImageProperty(context, attrs);
        tryReadWinColorProperty(context, attrs);

        tryReadToolbarImageProperty(context, attrs);
        tryReadToolbarTextProperty(context, attrs);
        tryReadWindowPolicyProperty(context, attrs);
    }

    /**
     * Returns the image stored under key when the map holds it, whatever isup says. Otherwise it
     * returns the upstr entry for isup true or the downstr entry for false. Unboxing would throw
     * if the chosen default key were absent, which the constructor prevents for the six
     * DH_ImageBtn keys.
     */
    private int getBtnImageID(String key, boolean isup, String upstr, String downstr)
    {
        if ((null != key) && (mBtnimage.containsKey(key)))
        {
            return (mBtnimage.get(key));
        }

        if (isup)
        {
            return (mBtnimage.get(upstr));
        }
        else
        {
            return (mBtnimage.get(downstr));
        }
    }
    
    /**
     * A colour resource named by CellBorderColor is resolved through getColor on every call.
     * Otherwise the literal parsed at construction is returned, or the default rgb(56, 149, 253).
     */
    public int getCellBorderColor()
    {
        if (0 == mIDCellBorderColor)
        {
            return mCellBorderColor;
        }
        else
        {
            return getColor(mIDCellBorderColor, 0);
        }
    }

    /**
     * Null, or a string that ControlColor.isColorValue rejects, yields defultColor.
     */
    public int getColorByString(String color, int defultColor)
    {
        if (null != color)
        {
            if (ControlColor.isColorValue(color))
            {
                return ControlColor.getColorValue(color);
            }
        }

        return defultColor;
    }

    /**
     * A dip suffix goes through dip2px (rounded pixels) and a dp suffix through dp2px (truncated
     * pixels). Otherwise an sp suffix is stripped and the number is kept as is. Example at density
     * 2.0 (320 dpi): "12dip" gives 24, "12dp" gives 24, "10sp" gives 10.0 and "abc" gives defult.
     * Only the unsuffixed branch catches a parse failure, so "xdip" throws NumberFormatException
     * to the caller.
     */
    public float getFloatByString(String value, float defult)
    {
        float panding = defult;

        if (null == value)
        {
            return (panding);
        }

        if (-1 != value.indexOf("dip"))
        {
            String s = value.replace("dip", "");
            panding = dip2px(mContext, Float.valueOf(s));
        }
        else if (-1 != value.indexOf("dp"))
        {
            String s = value.replace("dp", "");
            panding = dp2px(mContext, Float.valueOf(s));
        }
        else
        {
            if (value.indexOf("sp") != -1)
            {
                value = value.replace("sp", "");
            }

            // On a malformed number, panding keeps defult.
            try
            {
                panding = Float.valueOf(value);
            }
            catch (NumberFormatException e)
            {
            }
        }

        return (panding);
    }

    /**
     * Same unit handling as getFloatByString, but the result is an int. A plain number is
     * truncated toward zero: "7.9" gives 7 and "-7.9" gives -7. An sp suffix is not stripped here,
     * so "10sp" fails to parse and yields defult. A dip or dp value that does not parse throws as
     * in the float version.
     */
    public int getIntByString(String value, int defult)
    {
        int panding = defult;

        if (null == value)
        {
            return (panding);
        }

        if (-1 != value.indexOf("dip"))
        {
            String s = value.replace("dip", "");
            panding = dip2px(mContext, Float.valueOf(s));
        } 
        else if(-1 != value.indexOf("dp"))
        {
            String s = value.replace("dp", "");
            panding = dp2px(mContext, Float.valueOf(s));
        }
        else
        {
            try
            {
                panding = (int) Float.valueOf(value).floatValue();
            }
            catch (NumberFormatException e)
            {
            }
        }

        return (panding);
    }

    /**
     * Inflates a new view with no parent on each call from the Progress_View layout; returns null
     * when no layout ID was resolved.
     */
    public View getProgressView()
    {
        if (getResourceID(ResourceType.Progress_View) != 0)
        {
            return LayoutInflater.from(mContext).inflate(getResourceID(ResourceType.Progress_View), null);
        }

        return null ;
    }
    
    /**
     * Uses Resources.getIdentifier in mContext's package with no default type, so the name must
     * carry its type, as in "drawable/name" or "package:type/name". An unknown name such as the
     * literal "12dip" gives 0, and null short-circuits to 0. That 0 is what the
     * resource-or-literal pairs test for.
     */
    public int getResourceID(String resourceName, Context context)
    {
        if (null == resourceName)
        {
            return 0;
        }
        int id = mContext.getResources().getIdentifier(resourceName, null, mContext.getPackageName());
        
        return id;
    }

    /**
     * "true" in any case, or an integer of 1 or more, gives true. Null, "false", "0", negative
     * numbers and any other text give false. Examples: "TRUE" gives true, "2" gives true, "yes"
     * gives false.
     */
    public boolean getResourceValue(String resourceName, Context context)
    {
        boolean panding = false;

        if (null == resourceName)
        {
            return (panding);
        }

        if (resourceName.compareToIgnoreCase("true") == 0)
        {
            panding = true;
        }
        else 
        {
            try
            {
                int value = Integer.parseInt(resourceName);

                if (value >= 1)
                {
                    panding = true;
                }
                else
                {
                    panding = false;
                }
            }
            catch (NumberFormatException e)
            {
                panding = false;
            }
        }

        return (panding);
    }

    /**
     * Maps slot 0, 1 or 2 to button set 1, 2 or 3 and defers to getBtnImageID; any other slot
     * gives 0. Example: (1, null, false) returns the DH_ImageBtn2_Focus entry.
     */
    public int getToolbarImageID(int ID, String key, boolean isup)
    {
        if (ID == 0)
        {
            return (this.getBtnImageID(key, isup, 
                    "DH_ImageBtn1_Normal", "DH_ImageBtn1_Focus"));
        } 
        else if (ID == 1)
        {
            return (this.getBtnImageID(key, isup, 
                    "DH_ImageBtn2_Normal", "DH_ImageBtn2_Focus"));
        } 
        else if (ID == 2)
        {
            return (this.getBtnImageID(key, isup, 
                    "DH_ImageBtn3_Normal", "DH_ImageBtn3_Focus"));
        }
        else
        {
            return 0;
        }
    }

    /**
     * Each of these image helpers sets its stored drawable as the view's background only when the
     * ID is nonzero, so an unset attribute leaves the current background in place.
     */
    private void setDownImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_DownImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_DownImage));
        }
    }

    private void setInImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_InImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_InImage));
        }
    }

    private void setLeftDownImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_LeftDownImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_LeftDownImage));
        }
    }

    private void setLeftImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_LeftImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_LeftImage));
        }
    }

    private void setLeftUpImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_LeftUpImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_LeftUpImage));
        }
    }

    private void setOpenImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Open_Image) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Open_Image));
        }
    }

    private void setOutImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_OutImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_OutImage));
        }
    }
    
    private void setReflashImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Reflash_Image) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Reflash_Image));
        }
    }

    private void setReplayImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Replay_Image) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Replay_Image));
        }
    }

    private void setRightDownImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_RightDownImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_RightDownImage));
        }
    }

    private void setRightImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_RightImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_RightImage));
        }
    }

    private void setRightUpImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_RightUpImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_RightUpImage));
        }
    }

    private void setUpImage(View imageButton)
    {
        if (this.getResourceID(ResourceType.Cloud_UpImage) != 0)
        {
            imageButton.setBackgroundResource(this.getResourceID(ResourceType.Cloud_UpImage));
        }
    }

    /**
     * Dispatches to the matching helper. Progress_View and any other unlisted type reach the
     * default branch and change nothing.
     */
    public void setControlImage(ResourceType type, View view)
    {
        switch (type)
        {
        case Reflash_Image:
            setReflashImage(view);
            return;
        case Replay_Image:
            setReplayImage(view);
            return;
        case Open_Image:
            setOpenImage(view);
            return;
        case Cloud_LeftImage:
            setLeftImage(view);
            return;
        case Cloud_LeftDownImage:
            setLeftDownImage(view);
            return;
        case Cloud_LeftUpImage:
            setLeftUpImage(view);
            return;
        case Cloud_RightImage:
            setRightImage(view);
            return;
        case Cloud_RightUpImage:
            setRightUpImage(view);
            return;
        case Cloud_RightDownImage:
            setRightDownImage(view);
            return;
        case Cloud_UpImage:
            setUpImage(view);
            return;
        case Cloud_DownImage:
            setDownImage(view);
            return;
        case Cloud_InImage:
            setInImage(view);
            return;
        case Cloud_OutImage:
            setOutImage(view);
            return;
        default:
            return;
        }
    }

    /**
     * Scales by densityDpi / 160 and truncates, while dip2px uses density and rounds. At 240 dpi
     * (scale 1.5), 5 dp gives (int) 7.5 = 7 here but 8 from dip2px.
     */
    public int dp2px(Context context, float value)
    {
        float scale = ((context.getResources().getDisplayMetrics()).densityDpi / 160.0F);
        return (int)(value * scale);
    }

    /**
     * Clearing the ID makes getToolbarHeight return this literal even if the height attribute
     * named a resource.
     */
    public void setToolbarHeight(int height)
    {
        this.mIDToolbarHeight = 0;
        this.mToolbarHeight = height;
    }

    /**
     * The unit matches how the size was stored. It is pixels when the size came from a dimension
     * resource or a dip/dp literal, and scaled pixels otherwise. Example at density 2.0: "12dip"
     * was stored as 24 and is applied as 24 px, while "12" is applied as 12 sp.
     */
    public void setToolbarProperty(TextView text)
    {
        text.setTextSize((0 != mIDTextSize || mTextSizeInPx) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP,
                getTextSize(mIDTextSize, mTextSize));
        text.setTextColor(getColor(mIDTextColor, mTextColor));
    }

    /**
     * The ten Cloud attributes have no literal fallback, so one that names no resource stores 0.
     */
    public void tryReadCloudImageProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;
        
        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_LeftImage");
        mCloud_LeftImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_LeftUpImage");
        mCloud_LeftUpImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_LeftDownImage");
        mCloud_LeftDownImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_RightImage");
        mCloud_RightImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_RightUpImage");
        mCloud_RightUpImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_RightDownImage");
        mCloud_RightDownImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_UpImage");
        mCloud_UpImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_DownImage");
        mCloud_DownImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_InImage");
        mCloud_InImage = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Cloud_OutImage");
        mCloud_OutImage = getResourceID(tmpStr, context);
    }

    /**
     * Open_Image_Scaling is absent or throws while parsing in both fallback cases, and either
     * gives 0.0; the Reflash, Open and Replay attributes resolve only to resource IDs.
     */
    public void tryReadControlImageProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;

        tmpStr = CommonUtils.getAttrValue(attrs, "Reflash_Image");
        mReflash_Image = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "Open_Image");
        mOpen_Image = getResourceID(tmpStr, context);
        
        tmpStr = CommonUtils.getAttrValue(attrs, "Open_Image_Scaling");

        if (null == tmpStr)
        {
            mOpen_Image_Scaling = 0.0;
        }
        else
        {
            try
            {
                mOpen_Image_Scaling = Double.parseDouble(tmpStr);
            }
            catch (Exception ex)
            {
                mOpen_Image_Scaling = 0.0;
            }
        }
        
        tmpStr = CommonUtils.getAttrValue(attrs, "Replay_Image");
        mReplay_Image = getResourceID(tmpStr, context);
    }

    /**
     * Resolves the Progress_View attribute to the layout ID that getProgressView inflates.
     */
    public void tryReadProgressViewProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;

        tmpStr = CommonUtils.getAttrValue(attrs, "Progress_View");
        mProgress_View = getResourceID(tmpStr, context);
    }

    /**
     * Stores all six button image IDs under their attribute names so getBtnImageID finds its
     * default keys. Padding-right and gap are read resource-first: a resource name sets the ID and
     * leaves the literal at 0, otherwise the text is parsed with default 0.
     */
    public void tryReadToolbarImageProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn1_Normal");
        mBtnimage.put("DH_ImageBtn1_Normal", getResourceID(tmpStr, context));

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn1_Focus");
        mBtnimage.put("DH_ImageBtn1_Focus", getResourceID(tmpStr, context));

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn2_Normal");
        mBtnimage.put("DH_ImageBtn2_Normal", getResourceID(tmpStr, context));

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn2_Focus");
        mBtnimage.put("DH_ImageBtn2_Focus", getResourceID(tmpStr, context));

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn3_Normal");
        mBtnimage.put("DH_ImageBtn3_Normal", getResourceID(tmpStr, context));

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn3_Focus");
        mBtnimage.put("DH_ImageBtn3_Focus", getResourceID(tmpStr, context));
        
        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn_PaddingRight");
        mIDBtnMarginRight = getResourceID(tmpStr, context);
        if (0 == mIDBtnMarginRight)
        {
            mBtnMarginRight = getIntByString(tmpStr, 0);
        }

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_ImageBtn_Gap");
        mIDBtnGap = getResourceID(tmpStr, context);
        if (0 == mIDBtnGap)
        {
            mBtnGap = getIntByString(tmpStr, 0);
        }
    }

    /**
     * Toolbar text settings are read resource-first, with defaults of black colour, height 22 and
     * size 8.
     */
    public void tryReadToolbarTextProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Text");
        // DH_Text is kept only as a resource ID; a plain text value is not stored.
        mIDTextString = getResourceID(tmpStr, context);

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextColor");
        mIDTextColor = getResourceID(tmpStr, context);
        if (0 == mIDTextColor)
        {
            mTextColor = getColorByString(tmpStr, 0xFF000000);
        }

        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Toolbar_Height");
        mIDToolbarHeight = getResourceID(tmpStr, context);
        if (0 == mIDToolbarHeight)
        {
            mToolbarHeight = getIntByString(tmpStr, 22);
        }
        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextSize");
        mIDTextSize = getResourceID(tmpStr, context);
        if (0 == mIDTextSize)
        {
            mTextSize = getFloatByString(tmpStr, 8.0F);
            mTextSizeInPx = (null != tmpStr) && (tmpStr.contains("dip") || tmpStr.contains("dp"));
        }
        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextMarquee");
         
        // Marquee is on by default, because a missing or non-numeric value parses as 1, so only a
        // value of 0 or less turns it off. Examples: "0" is off, "-1" is off, "abc" is on.
        if (getIntByString(tmpStr, 1) > 0)
        {
            isToolbarMarquee = true;
        }
        else
        {
            isToolbarMarquee = false;
        }
        
        tmpStr = CommonUtils.getAttrValue(attrs, "DH_Text_PaddingLeft");
        mIDTextMarginLeft = getResourceID(tmpStr, context);
        if (0 == mIDTextMarginLeft)
        {
            mTextMarginLeft = getIntByString(tmpStr, 0);
        }
    }

    /**
     * Surface and toolbar pairs default to Color.GRAY and the play window to Color.LTGRAY.
     * CellBorderColor is then read resource-first with default rgb(56, 149, 253).
     */
    public void tryReadWinColorProperty(Context context, AttributeSet attrs)
    {
        String normalBG = CommonUtils.getAttrValue(attrs, "Normal_SurfaceBG");
        String focusBG = CommonUtils.getAttrValue(attrs, "Focus_SurfaceBG");

        mSurfaceColor.setColor(context, normalBG, focusBG, Color.GRAY);

        normalBG = CommonUtils.getAttrValue(attrs, "Normal_ToolbarBG");
        focusBG = CommonUtils.getAttrValue(attrs, "Focus_ToolbarBG");
        mToolbarColor.setColor(context, normalBG, focusBG, Color.GRAY);

        //add playwindow bg
        normalBG = CommonUtils.getAttrValue(attrs, "PlayWinBG");
        // PlayWinBG is passed as both the normal and the focus value of the play window pair.
        focusBG = CommonUtils.getAttrValue(attrs, "PlayWinBG");
        mPlayWinColor.setColor(context, normalBG, focusBG, Color.LTGRAY);

        normalBG = CommonUtils.getAttrValue(attrs, "CellBorderColor");
        mIDCellBorderColor = getResourceID(normalBG, context);
        if (0 == mIDCellBorderColor)
        {
            mCellBorderColor = getColorByString(normalBG, Color.rgb(56, 149, 253));
        }
    }

    /**
     * Win_MoveFlag parses as an integer with default 0; a dip or dp value would be converted to
     * pixels. Win_ToolbarPos places the toolbar on top only for "top" in any case, and anything
     * else, including absence, means bottom.
     */
    public void tryReadWindowPolicyProperty(Context context, AttributeSet attrs)
    {
        String tmpStr;

        tmpStr = CommonUtils.getAttrValue(attrs, "Win_MoveFlag");
        mMovePolicy = getIntByString(tmpStr, 0);

        tmpStr = CommonUtils.getAttrValue(attrs, "Win_ToolbarPos");
        if ((null != tmpStr) && (tmpStr.compareToIgnoreCase("top") == 0))
        {
            mToolbarOnTop = true;
        }
        else
        {
            mToolbarOnTop = false;
        }
    }

    /**
     * A type without a case here yields 0, which every caller in this class treats as unset.
     */
    public int getResourceID(ResourceType type)
    {
        switch (type)
        {
        case Cloud_DownImage:
            return this.mCloud_DownImage;
        case Cloud_InImage:
            return this.mCloud_InImage;
        case Cloud_LeftDownImage:
            return this.mCloud_LeftDownImage;
        case Cloud_LeftImage:
            return this.mCloud_LeftImage;
        case Cloud_LeftUpImage:
            return this.mCloud_LeftUpImage;
        case Cloud_OutImage:
            return this.mCloud_OutImage;
        case Cloud_RightDownImage:
            return this.mCloud_RightDownImage;
        case Cloud_RightImage:
            return this.mCloud_RightImage;
        case Cloud_RightUpImage:
            return this.mCloud_RightUpImage;
        case Cloud_UpImage:
            return this.mCloud_UpImage;
        case Open_Image:
            return this.mOpen_Image;
        case Progress_View:
            return this.mProgress_View;
        case Reflash_Image:
            return this.mReflash_Image;
        case Replay_Image:
            return this.mReplay_Image;
        }

        return 0;
    }

    /**
     * Resolves the colour resource when an ID was found, else returns the literal.
     */
    private int getColor(int resourceID, int defult)
    {
        if (resourceID == 0)
            return defult;
        return mContext.getResources().getColor(resourceID);
    }
    
    /**
     * Reads the ID as an integer resource, with no density scaling, when one was found, else
     * returns the literal. Only literal dip/dp values end up converted to pixels.
     */
    private int getInteger(int resourceID, int defult)
    {
        if (resourceID == 0)
            return defult;
        return mContext.getResources().getInteger(resourceID);
    }

    /**
     * When a resource is given, its value is taken as a pixel dimension. The literal default is
     * kept as it was parsed: in sp, or in pixels for dip/dp values.
     */
    private float getTextSize(int resourceID, float defult)
    {
        if (resourceID == 0)
            return defult;
        return mContext.getResources().getDimensionPixelSize(resourceID);
    }


    /**
     * Rounds to nearest by adding 0.5 before truncating: 12 dip at density 2.0 gives (int) 24.5 =
     * 24, and 5 dip at 1.5 gives 8.
     */
    public int dip2px(Context context, float value)
    {
        float scale = (context.getResources().getDisplayMetrics()).density;
        return (int)(value * scale + 0.5F);
    }

    /**
     * These size getters return the integer resource value when the attribute named one, else the
     * literal parsed at construction.
     */
    public int getImageBtnGap()
    {
        return getInteger(mIDBtnGap, mBtnGap);
    }

    public int getImageBtnPaddingRight()
    {
        return getInteger(mIDBtnMarginRight, mBtnMarginRight);
    }

    public double getOpenImageScaling()
    {
        return mOpen_Image_Scaling;
    }

    public int getTextPaddingLeft()
    {
        return getInteger(mIDTextMarginLeft, mTextMarginLeft);
    }

    public int getToolbarHeight()
    {
        return getInteger(mIDToolbarHeight, mToolbarHeight);
    }

    public boolean getToolbarPosFlag()
    {
        return this.mToolbarOnTop;
    }

    public int getWindowMoveFlag()
    {
        return this.mMovePolicy;
    }

    public boolean isToolbarTextMarquee()
    {
        return isToolbarMarquee;
    }

    /**
     * Inverse of dip2px with the same rounding: 24 px at density 2.0 gives 12.
     */
    public int px2dip(Context context, float value)
    {
        float scale = (context.getResources().getDisplayMetrics()).density;
        return (int)(value / scale + 0.5F);
    }

    /**
     * Uses the normal state of the play window pair.
     */
    public void setPlayWinBackground(View surface)
    {
        mPlayWinColor.setNormalBackground(surface);
    }

    public void setSurfaceFocusBackground(View surface)
    {
        mSurfaceColor.setFocusBackground(surface);
    }

    public void setSurfaceNormalBackground(View surface)
    {
        mSurfaceColor.setNormalBackground(surface);
    }

    public void setToolbarFocusBackground(View toolbar)
    {
        mToolbarColor.setFocusBackground(toolbar);
    }

    /**
     * Adds or replaces a map entry. Replacing a DH_ImageBtn key changes that slot's default, and
     * any other key can be passed to getToolbarImageID as an override.
     */
    public void setToolbarImage(String key, int image)
    {
        mBtnimage.put(key, image);
    }

    public void setToolbarNormalBackground(View toolbar)
    {
        mToolbarColor.setNormalBackground(toolbar);
    }
}
