/*
 * Exposes a friend entry only through its underlying user view.
 */
package com.sylelin.ttzft.bean;

public interface IFriend {
    IUser getUserInfo();
}
