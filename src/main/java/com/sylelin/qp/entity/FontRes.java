/*
 * Builds IFont instances for the engine from a font file path, either as a prebuilt bitmap font or
 * rendered through a FreeType generator at a fixed or chosen pixel size in white. The methods are
 * static and independent of each other. Each call creates a new generator and font, and nothing is
 * cached in the class.
 */
package com.sylelin.qp.entity;

import com.orange.engine.Engine;
import com.orange.engine.device.Device;
import com.orange.freetype.FreeTypeFontGenerator;
import com.orange.opengl.font.BitmapFont;
import com.orange.opengl.font.Font;
import com.orange.opengl.font.IFont;
import com.orange.util.color.Color;

public class FontRes {
    
    private static IFont IFont_12;
    private static IFont IFont_24;
    private static IFont IFont_48;
    
    
    private void loadRes()
    {   
    }
    
    public static IFont loadFontFromAssets(Engine engine, String pFilePath) {
        // The bitmap font reads its file through the device file manager and registers its pages
        // with the engine texture manager.
        BitmapFont bitmapFont = new BitmapFont(engine.getTextureManager() , Device.getDevice().getFileManage() ,  pFilePath);
        return bitmapFont;
    }

    /**
     * 字体资源加载
     */
    public static IFont loadFontAssets(Engine engine, String pFilePath) {
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(pFilePath);
        
        // This gives a fixed 12-pixel white font on a 1000 by 1000 texture, and it is loaded here
        // before it is returned.
        IFont font_12 = new Font(engine.getFontManager(), engine.getTextureManager(), 1000, 1000, fontGenerator, 12, Color.WHITE);
        
        font_12.load();
        
        return font_12;
        
    }
    
    public static IFont loadFontAssets(Engine engine, String pFilePath,int size) {
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(pFilePath);
        
        // The generator and the Font both receive the requested size. This overload uses a 1024 by
        // 1024 texture and returns the font without calling load.
        fontGenerator.setTextSize(size);
        
        IFont  font=new Font(engine.getFontManager(), engine.getTextureManager(), 1024, 1024, fontGenerator, size, Color.WHITE);
        return font;
    }
}
