/*
 * An empty marker interface that declares no constants or methods.
 */
package com.ypyproductions.net.task;

public interface IDBConstantURL {
}
