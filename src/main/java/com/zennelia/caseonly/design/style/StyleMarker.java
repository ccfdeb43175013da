/*
 * Empty class with no members; StyleController keeps a null field of this type.
 */
package com.zennelia.caseonly.design.style;

public class StyleMarker {

}
