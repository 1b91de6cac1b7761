/*
 * Seven player action constants; reordering them changes each one's ordinal.
 */
package com.sylelin.ttzft.struct;

public  enum ZJH_PLAYER_WORDS_E{
	PLAYER_WORDS_ADD,
	PLAYER_WORDS_FOLLOW,
	PLAYER_WORDS_GIVEUP,
	PLAYER_WORDS_COMPARE,
	PLYAER_WORDS_QUANYA,
	PLAYER_WORDS_KANPAI,
	PLAYER_WORDS_READY
	}
