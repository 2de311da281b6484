package com.valrevan.ebao.view;

/**
 * A view that ExpandTabView drops down under its tabs. It is told when it is shown and hidden.
 */
public interface Collapsible {

	void show();

	void hide();
}
