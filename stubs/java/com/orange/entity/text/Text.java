// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.text;

import com.orange.entity.Entity;
import com.orange.opengl.font.IFont;
import com.orange.opengl.vbo.DrawType;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.HorizontalAlign;

/**
 * A string in a font. Its size follows the string: each line is one font size high, a CJK or other
 * wide character is one font size wide and any other half of it.
 */
public class Text extends Entity {
	private final IFont mFont;
	private CharSequence mText;
	private HorizontalAlign mHorizontalAlign;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public Text(float pX, float pY, IFont pFont, String pText, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		this(pX, pY, pFont, pText, pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, String pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		this(pX, pY, pFont, pText, pVertexBufferObjectManager);
		mHorizontalAlign = pTextOptions.mHorizontalAlign;
	}

	public Text(float pX, float pY, IFont pFont, String pText, int pMaxLength, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pVertexBufferObjectManager);
		mHorizontalAlign = pTextOptions.mHorizontalAlign;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		float size = mFont.getSize();
		float width = 0, line = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			char c = pText.charAt(i);
			if (c == '\n') {
				lines++;
				line = 0;
			} else if (c != '\r') {
				line += c < 0x2E80 ? size / 2 : size;
				width = Math.max(width, line);
			}
		}
		setWidth(width);
		setHeight(lines * size);
	}

	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
