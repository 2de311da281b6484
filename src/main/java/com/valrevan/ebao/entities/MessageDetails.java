/*
 * Adds no fields, only its own serialVersionUID, so it parses exactly like its parent.
 */
package com.valrevan.ebao.entities;

import com.valrevan.app.vo.MessageDetailList;

/**
 * The answer of the message detail request, which is what MessageDetailList holds (msgDetail).
 */
public class MessageDetails extends MessageDetailList {

	private static final long serialVersionUID = 2291504617453839122L;

}
