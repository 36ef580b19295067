// Stand-in for TalkingData analytics, which no registry here serves.
package com.tendcloud.tenddata;

/**
 * A player's profile: name, type and three properties.
 */
public class TalkingDataProfile {
    private String name;
    private TalkingDataProfileType type;
    private Object property1;
    private Object property2;
    private Object property3;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(TalkingDataProfileType type) {
        this.type = type;
    }

    public void setProperty1(Object property1) {
        this.property1 = property1;
    }

    public void setProperty2(Object property2) {
        this.property2 = property2;
    }

    public void setProperty3(Object property3) {
        this.property3 = property3;
    }

    @Override
    public String toString() {
        return "profile(" + name + ", " + type + ", " + property1 + ", " + property2 + ", " + property3 + ")";
    }
}
