package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the API reply types. The server sets ExistNotice when it answers with a notice (for
 * example during maintenance) instead of data; callers then drop the reply.
 */
public class JsonBaseObject {
    @SerializedName("ExistNotice")
    private boolean existNotice;

    public boolean isExistNotice() {
        return existNotice;
    }
}
