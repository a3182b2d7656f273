/*
 * Empty class: no fields, methods or constructors beyond the default.
 */
package cn.bratania.majiaxian.model;

public class PathInfo {
}
