/*
 * Serializes a Reply as an optional IPCException, an optional array of flow parameter wrappers and
 * an int invoke time. Each optional part is preceded by a byte where 0 means present, and the
 * reader checks the flags in the same order.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.parser.api.IParameterWrapperParser;
import com.solmevia.skyranger.core.entity.parser.api.IReplyParser;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;

import app.parcel.ParcelUtils;

public class DefaultReplyParser implements IReplyParser {

    protected final IParameterWrapperParser parameterWrapperParser;

    public DefaultReplyParser(IParameterWrapperParser parameterWrapperParser) {
        this.parameterWrapperParser = parameterWrapperParser;
    }

    @Override
    public Reply parserReplyFromParcel(Parcel parcel) {
        final Reply reply = Reply.obtain();
        if (parcel.readByte() == 0) { //has ipc exception
            // Uses this class's loader so that the IPCException class resolves during
            // unmarshalling.
            IPCException e = parcel.readParcelable(getClass().getClassLoader());
            reply.setIPCException(e);
        }
        if (parcel.readByte() == 0) { //has flow parameters
            ParameterWrapper[] flowPameters = ParcelUtils.readParameterWrappers(parameterWrapperParser, parcel);
            reply.setFlowParameterWrappers(flowPameters);
        }
        reply.setInvokeTime(parcel.readInt());
        return reply;
    }

    @Override
    public void writeReplyIntoParcel(Reply reply, Parcel parcel, int flags) {
        if (reply.getIPCException() != null) {
            parcel.writeByte((byte) 0);
            parcel.writeParcelable(reply.getIPCException(), flags);
        } else {
            parcel.writeByte((byte) 1);
        }
        if (reply.getFlowParameterWrappers() != null) {
            parcel.writeByte((byte) 0);
            ParcelUtils.writeParameterWrappers(parameterWrapperParser, parcel, reply.getFlowParameterWrappers(), flags);
        } else {
            parcel.writeByte((byte) 1);
        }
        // Invoke time travels as an int. A value beyond int range wraps when cast here and reads
        // back changed.
        parcel.writeInt((int) reply.getInvokeTime());
    }

}
