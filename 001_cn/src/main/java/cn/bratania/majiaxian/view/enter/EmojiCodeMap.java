package cn.bratania.majiaxian.view.enter;

import java.util.HashMap;
import java.util.Map;

/** Short text codes typed into the field, by the emoji name each stands for (the code names none). */
class EmojiCodeMap {
    static final Map<String, String> codes = new HashMap<>();
}
