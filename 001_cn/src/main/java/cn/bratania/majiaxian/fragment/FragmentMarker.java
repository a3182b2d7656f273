/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.bratania.majiaxian.fragment;

class FragmentMarker {
}
