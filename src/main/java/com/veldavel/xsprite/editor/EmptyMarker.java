/*
 * An interface with no methods, usable only as a type marker.
 */
package com.veldavel.xsprite.editor;

public interface EmptyMarker {

}
