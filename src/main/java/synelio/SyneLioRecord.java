/*
 * Mutable record of one service call's metrics: service and method name, type, result code,
 * degrade flag, cost time, invoke time and data size. toString prints all of these fields.
 */
package synelio;

public final class SyneLioRecord {
    /**
     * Static, so one flag is shared by all records.
     */
    public static boolean enabled;
    public long costTime;
    public int degradeFlag;
    public long invokeTime;
    public long dataSize;
    public String methodName;
    public String serviceName;
    /**
     * Only type is fixed at construction; every other field is left for callers to set.
     */
    public final int type;
    public int resultCode;

    public SyneLioRecord(int i) {
        this.type = i;
    }

    @Override
    public final String toString() {
        return "SyneLio{serviceName='" + this.serviceName + "', methodName='" + this.methodName + "', type=" + this.type + ", result=" + this.resultCode + ", degrade=" + this.degradeFlag + ", costTime=" + this.costTime + ", invokeTime=" + this.invokeTime + ", dataSize=" + this.dataSize + "}";
    }
}
