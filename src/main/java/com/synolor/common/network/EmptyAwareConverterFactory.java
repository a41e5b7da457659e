/*
 * Retrofit converter factory that runs before the real body converter. Responses declared as
 * EmptyEntity get a new EmptyEntity without the body being read, and bodies with a known length of
 * zero become null. Everything else goes to the converter of the next factory.
 */
package com.synolor.common.network;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class EmptyAwareConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        //得到真实的GsonResponseBodyConverter<>
        final Converter<ResponseBody, ?> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                if (type == EmptyEntity.class) {
                    value.close();
                    return new EmptyEntity();
                }
                // An unknown length (-1) is not treated as empty and goes to the delegate.
                if (value.contentLength() == 0) {
                    value.close();
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
