package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the alarm for a special is on, as the more-menu shows it.
 */
public class QSpecialAlarmData {
    @SerializedName("alarm_yn")
    private String alarmYn;

    public boolean isAlarmOn() {
        return "Y".equalsIgnoreCase(alarmYn);
    }
}
