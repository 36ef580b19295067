// Stand-in for TalkingData analytics, which no registry here serves.
package com.tendcloud.tenddata;

public enum TalkingDataProfileType {
    REGISTERED
}
