/*
 * Empty event type; BaseVmActivity opens login when one is posted.
 */
package com.dalsadex.okwinservice.base;

public class BaseEvent {
}
