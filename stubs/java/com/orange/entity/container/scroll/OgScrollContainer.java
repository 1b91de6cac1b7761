// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.container.scroll;

import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.util.color.Color;

/**
 * A list box: items keep the positions their callers give them, and touches reach them only inside
 * the box. Nothing scrolls, so the scroll settings are taken and change nothing.
 */
public class OgScrollContainer extends EntityGroup {
	public OgScrollContainer(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	public void attachItem(IEntity pItem) {
		attachChild(pItem);
	}

	public void setBackGroundColor(Color pColor) {
		setColor(pColor);
	}

	public void setScrollBarColor(Color pColor) {
	}

	public void setAwlayVisableScrollBar(boolean pAlways) {
	}

	public void setCanHorizontalScroll(boolean pCan) {
	}

	public void setCanVerticalScroll(boolean pCan) {
	}
}
