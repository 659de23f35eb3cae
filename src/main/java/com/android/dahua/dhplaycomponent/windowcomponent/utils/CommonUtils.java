/*
 * Static helpers for skins and resources. Bitmaps are loaded by file name from a directory beside
 * the app's files directory, with the APK assets as a fallback, optionally through the ImagePool
 * cache. Raw attribute values are read from an AttributeSet by name. Resource IDs are resolved by
 * name, either through Resources.getIdentifier or by reflection on a package's R class. The cached
 * asset path and the image pool flag are shared static state.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {
	/**
	 * Computed once by getAssetFilePath and then reused for every later call.
	 */
	static String strAsserPath = null ;
	
	/**
	 * When true, loadBitmap goes through the ImagePool cache; being a static boolean it starts out
	 * false.
	 */
	static boolean bUseImagePool ;
	/**
	 * 从assert目录中加载图片
	 *  
	 */
	private static Bitmap LoadBitmapInAssetsFile ( Context context,String strFileName )
	{
		AssetManager assetManager = context.getAssets();  
		InputStream is = null ;
		try {
			is = assetManager.open ( strFileName) ;
		} catch (IOException e) {
			e.printStackTrace();
		}

		if ( is == null )
			return null ;
		
		// decodeStream returns null when the data is not a decodable image, and that null is
		// passed on to the caller.
		Bitmap bitmap = BitmapFactory.decodeStream( is ) ;
		
		
		//关闭输入流
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		  }
		      
		      return bitmap ;		
	}
	
	/**
	 * 查看属性值是不是图片，如果不是，则补全PNG
	 *  
	 */
	public static String checkAtrriValueByPNG ( String strPath )
	{
		if ( strPath == null )
			return null ;
		String strTemp = strPath ;
		// The lowercase copy is used only for the test, so the result keeps the caller's case.
		// "Icon.PNG" is returned unchanged and "icon" becomes "icon.png". The test looks for
		// ".png" anywhere, not only at the end.
		strPath = strPath.toLowerCase() ;
		
		if ( strPath.indexOf(".png") == -1 )
			strTemp += ".png" ;
		
		return strTemp ;
	}
	
	/**
	 * 获取assert文件的位置
	 *  
	 */
	public static String getAssetFilePath ( Context context )
	{
		if ( strAsserPath != null )
			return strAsserPath ;
		
		strAsserPath = context.getFilesDir().getAbsolutePath() ;
		
		// The last path segment is cut off and "assets/" is added, so "/data/x/files" becomes
		// "/data/x/assets/".
		strAsserPath = strAsserPath.substring( 0,strAsserPath.lastIndexOf("/")+1 ) ;
		strAsserPath += "assets/";
		
		return strAsserPath ;
	}
	
	/**
	 * 从单独的资源文件中加载文件
	 *  
	 */
	private static Bitmap loadBitmapInPathFile ( String strPath,String strFileName )
	{
		
		// Plain concatenation depends on strPath ending with "/", which getAssetFilePath
		// guarantees. decodeFile returns null when the file is missing.
		return BitmapFactory.decodeFile( strPath + strFileName) ;
	}
	
	/**
	 * 先从资源文件目录中加载图片，失败则从assets中加载
	 *  
	 */
	public static Bitmap tryLoadBitmap ( Context context,String strFileName )
	{
		// A file in the directory takes precedence over a bundled asset with the same name.
		String strPath = getAssetFilePath(context) ;
		Bitmap bm = loadBitmapInPathFile(strPath, strFileName) ;
		
		if ( bm == null )
			bm = LoadBitmapInAssetsFile(context, strFileName) ;
		
		return bm ;
	}


	
	/**
	 * 加载图片
	 *  
	 */
	public static Bitmap loadBitmap ( Context context, String strFileName)
	{
		if ( strFileName == null )
			return null ;
		
		Bitmap bitmap = null;
		// With the pool enabled, a successful load is cached and served again on later calls for
		// the same name.
		if (bUseImagePool)
		{
			bitmap = ImagePool.getInstance().loadBitmap(context, strFileName) ;
		}
		else
		{
			bitmap = tryLoadBitmap(context, strFileName) ;
		}
		
		return bitmap;
	}

	/**
	 * 根据属性取得属性的Pos
	 *  
	 */
	private static int getAttrPosByName ( AttributeSet attrs,String strAttrName )
	{
		int iAttrPos = -1;
		// The first attribute whose full name matches wins; -1 means none matched.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String strAttrStr = attrs.getAttributeName( i ) ;
			
			if ( strAttrName.equals( strAttrStr) )
			{
				iAttrPos = i ;
				break ;
			}
		}
		
		return iAttrPos ;
	}
	
	
	/**
	 * 获取属性StrName属性的值
	 *  
	 */
	public static String getAttrValue ( AttributeSet attrs,String strAttrName )
	{
		if ( attrs == null )
			return null ;
		int iPos = getAttrPosByName( attrs, strAttrName ) ;
		
		if ( iPos == -1 )
			return null ;
		
		// Returns the attribute's raw string with no type conversion.
		return  attrs.getAttributeValue(iPos) ;		
	}

	public static int getResourceID ( String strValue,Context context ) 
	{
		if ( strValue == null || context == null)
			return 0;
		
		Resources res = context.getResources();  
		// With a null type argument, getIdentifier expects a qualified name such as
		// "drawable/name" and returns 0 when nothing matches.
		int iID = res.getIdentifier( strValue, null, context.getPackageName()) ;
		
		if ( iID == 0 )
			return 0 ;
		
		return iID ;
	}
	
	public static Bitmap loadBitmap ( Context context,int iResID )
	{
		if ( context == null || context.getResources() == null)
			return null ;
		
		if ( iResID == 0 )
			return null ;
		
		// The cast throws ClassCastException if the resource is a drawable other than a
		// BitmapDrawable.
		BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(iResID); 
		
		if ( bd == null )
			return null ;
			
		return bd.getBitmap() ;
	}
	
	public static String loadString ( Context context,int iResID )
	{
		if ( context.getResources() == null)
			return null ;
		
		// An ID of 0 yields an empty string rather than null.
		if ( iResID == 0 )
			return "" ;
		
		return context.getResources().getString( iResID ) ;
	}

	public static int[] getResourseIdArrayByName(String className,
            String name,String attrName) {

        // R's nested classes have names like "pkg.R$styleable", and splitting on "$" puts the
        // simple name in the second element. For className "a.b", name "styleable" and attrName
        // "Foo", this reads the int[] field Foo of a.b.R$styleable. Any failure is logged and
        // returns null.
        String r = className + ".R";
        try {
            Class cls = Class.forName(r);
            Class[] clist = cls.getClasses();
            Class clz = null;
            for (int i = 0; i < clist.length; i++) {
                String cs = clist[i].getName();
                String[] css = cs.split("\\$");
                if (css[1].equals(name)) {
                    clz = clist[i];
                    break;
                }
            }
            int[] ResIds = null;
            if (clz != null) {
            	java.lang.reflect.Field field = clz.getField(attrName);
            	// The field is static, so the object argument has no effect on the read.
            	ResIds = (int[]) field.get(clz);
            }
            return ResIds;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }
	
	public static int getResourseIdByName(String className, String name,String attrName) {

		String r = className + ".R";
		try {
			Class cls = Class.forName(r);
			Class[] clist = cls.getClasses();
			Class clz = null;
			for (int i = 0; i < clist.length; i++) {
				String cs = clist[i].getName();
				String[] css = cs.split("\\$");
				if (css[1].equals(name)) {
					clz = clist[i];
					break;
				}
			}
			int ResId = 0;
			if (clz != null) {
				java.lang.reflect.Field field = clz.getField(attrName);
				// Same lookup as the array version, but for an int field; a missing class, type or
				// field gives 0.
				ResId = field.getInt(clz);
			}
			return ResId;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Matches 16, the largest cell count CellWindowPosition lays out.
	 */
	public static final int MaxCellNumber = 16 ;		//最大的窗口分割数
}
