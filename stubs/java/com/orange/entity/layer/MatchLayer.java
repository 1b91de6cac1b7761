// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.layer;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;

/** A layer at (0, 0) as large as its scene. */
public class MatchLayer extends EntityGroup {
	public MatchLayer(Scene pScene) {
		super(0, 0, pScene.getWidth(), pScene.getHeight(), pScene);
	}
}
