package cn.bratania.majiaxian.model;

/**
 * A coach voice pack: its name and where its sounds come from (e.g. "local").
 */
public class CoachAudio {

    private String name;
    private String type;

    public CoachAudio(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
