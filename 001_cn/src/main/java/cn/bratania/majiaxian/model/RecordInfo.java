package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * Element type of the stored workout record list.
 */
public class RecordInfo implements Serializable {
}
