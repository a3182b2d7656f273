/*
 * Empty package-private class with no fields or methods.
 */
package cn.bratania.majiaxian.fragment.trainresult;

class Placeholder {}
