// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity;

public interface IEntity {
	void setVisible(boolean pVisible);
}
