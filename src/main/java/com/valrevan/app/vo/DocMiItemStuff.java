package com.valrevan.app.vo;

/**
 * One row of the material catalogue. The screens read material rows as DocMiItemTreat, so nothing
 * reads a field of this one.
 */
public class DocMiItemStuff {

}
