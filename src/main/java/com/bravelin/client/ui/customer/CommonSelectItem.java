/*
 * Pairs the value sent to the server with the name shown to the user. Both are set only in the
 * constructor and read through the two getters.
 */
package com.bravelin.client.ui.customer;

import java.io.Serializable;

/**
 * 一个选项: 传给服务器的 value 和显示的 name
 */
public class CommonSelectItem implements Serializable {
	private String value;
	private String name;

	public CommonSelectItem(String value, String name) {
		this.value = value;
		this.name = name;
	}

	public String getValue() { return value; }
	public String getName() { return name; }
}
