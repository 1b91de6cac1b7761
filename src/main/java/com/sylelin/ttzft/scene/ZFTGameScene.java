/*
 * Declares a game scene that adds nothing to ZJHScene and inherits all of its behavior.
 */
package com.sylelin.ttzft.scene;

public class ZFTGameScene extends ZJHScene {

}
