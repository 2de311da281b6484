/*
 * Mutable bean of two strings with no checks. equals is not overridden, so equality is by
 * identity.
 */
package com.valrevan.ebao.model;

/**
 * A name and id pair: the screens' filter lists show the name and report the id.
 */
public class Account {

	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
