/*
 * Callback that refreshes a shown user, with an owner flag.
 */
package com.sylelin.ttzft.scene;

import com.sylelin.ttzft.bean.IUser;

public interface IUpdateUser 
{
	public void updateUser(final IUser user, boolean isOwner);
}
