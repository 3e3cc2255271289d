package com.drarolia.driver.base.view.bubbledialog;

/**
 * Which sides automatic bubble placement chooses between.
 */
public enum Auto {
	AROUND,				//四周自动判断
	UP_AND_DOWN,		//上放还是下方自动判断
	LEFT_AND_RIGHT		//左边还是右边自动判断
}
