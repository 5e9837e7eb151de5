/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.welrazo.shiye.ui.support.event;

public class BaseEvent {
}
