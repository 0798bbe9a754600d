/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.cyvelia.song.mobile.bebeframework.base;

abstract public class BaseModel {
}
