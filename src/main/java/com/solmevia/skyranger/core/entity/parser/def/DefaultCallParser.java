/*
 * Converts a Call to and from a Parcel by chaining the three injected parsers in a fixed order:
 * service wrapper, method wrapper, then the parameter wrapper array. A Parcel has no field tags,
 * so reading must consume fields in exactly the order in which writing produced them.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.parser.api.ICallParser;
import com.solmevia.skyranger.core.entity.parser.api.IMethodWrapperParser;
import com.solmevia.skyranger.core.entity.parser.api.IParameterWrapperParser;
import com.solmevia.skyranger.core.entity.parser.api.IServiceWrapperParser;

import app.parcel.ParcelUtils;

public class DefaultCallParser implements ICallParser {

    private final IServiceWrapperParser serviceWrapperParser;
    private final IMethodWrapperParser methodWrapperParser;
    private final IParameterWrapperParser parameterWrapperParser;

    public DefaultCallParser(IServiceWrapperParser serviceWrapperParser, IMethodWrapperParser methodWrapperParser, IParameterWrapperParser parameterWrapperParser) {
        this.serviceWrapperParser = serviceWrapperParser;
        this.methodWrapperParser = methodWrapperParser;
        this.parameterWrapperParser = parameterWrapperParser;
    }

    @Override
    public Call parserCallFromParcel(Parcel parcel) {
        final Call call = Call.obtain();
        // This order mirrors writeCallIntoParcel. Changing one without the other misaligns every
        // field that follows.
        call.setServiceWrapper(serviceWrapperParser.parserServiceWrapperFromParcel(parcel));
        call.setMethodWrapper(methodWrapperParser.parserMethodWrapperFromParcel(parcel));
        call.setParameterWrappers(ParcelUtils.readParameterWrappers(parameterWrapperParser, parcel));
        return call;
    }

    @Override
    public void writeCallIntoParcel(Call call, Parcel parcel, int flags) {
        serviceWrapperParser.writeServiceWrapperIntoParcel(call.getServiceWrapper(), parcel, flags);
        methodWrapperParser.writeMethodWrapperIntoParcel(call.getMethodWrapper(), parcel, flags);
        ParcelUtils.writeParameterWrappers(parameterWrapperParser, parcel, call.getParameterWrappers(), flags);
        // The stored size is the whole parcel's dataSize after writing, so any data the parcel
        // held before this call is counted too.
        call.setDataSize(parcel.dataSize());
    }

}
