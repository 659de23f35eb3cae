/*
 * A process-wide bitmap cache keyed by file name, filled through CommonUtils.tryLoadBitmap on the
 * first request for each name. Failed loads are not stored, so they are retried on every call. The
 * map is a plain HashMap with no synchronization.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class ImagePool {
   HashMap<String, Bitmap> m_map = new HashMap<String, Bitmap>();
   
   /**
    * Created eagerly and shared through getInstance. The constructor is public, so separate pools
    * can also be created.
    */
   static ImagePool g_ImagePool = new ImagePool();
   
   public Bitmap loadBitmap( Context context, String strFileName){
	   if(strFileName == null)
	   {
		   return null;
	   }
	   
	   if(m_map.containsKey(strFileName))
	   {
		   return m_map.get(strFileName);
	   }
	   else
	   {
		   Bitmap bitmap = CommonUtils.tryLoadBitmap(context, strFileName);
		   if(bitmap != null)
		   {
			   m_map.put(strFileName, bitmap);
		   }
		   
		   return bitmap;
	   }
   }
   
   public ImagePool() {
	
   	}

    public static ImagePool getInstance () {
		   							
    	return g_ImagePool;
     }
   
    /**
     * Clearing only drops the map's references; the bitmaps themselves are not recycled here.
     */
    public void clearImagePool()
    {
		m_map.clear();
    }
}
