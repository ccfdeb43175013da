/*
 * Empty class with no fields or methods, so it holds no selection data.
 */
package com.zennelia.caseonly.design.model;

public class SelectionState {

}
