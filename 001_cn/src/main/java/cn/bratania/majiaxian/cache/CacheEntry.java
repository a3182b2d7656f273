/*
 * An empty public class with no fields or methods.
 */
package cn.bratania.majiaxian.cache;

public class CacheEntry {

}
