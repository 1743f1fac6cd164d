/*
 * Supplies Retrofit with a response converter that reads the body as text and turns it into the
 * requested class. String targets get the trimmed text back. For other classes, parseBody first
 * builds a fallback bean through createBean, with only code and msg filled by reflection. It
 * replaces that bean with a full Gson parse only when the JSON code is "200". A "401" code also
 * posts an event on RxBus, and a body that is not a JSON object fails with an IOException.
 */
package com.brarifen.user.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarifen.user.base.BaseResponse;
import com.brarifen.user.event.RxBus;
import com.brarifen.user.utils.LogUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    private final String TAG = JsonConverterFactory.class.getSimpleName();

    private static final String CODE_KEY = "code";
    private static final String MSG_KEY = "msg";

    public JsonConverterFactory() {
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }



    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Return null if this factory cannot handle {@code type}.
        if (!(type instanceof Class)) {
            return null;
        }

        TypeToken.get(type);

        Class<?> clazz = (Class<?>) type;
        return new BodyConverter<>(clazz);
    }

    /**
     * Fills only code and msg. For a proper subclass of BaseResponse the fields are looked up on
     * its immediate superclass, otherwise on the class itself. For example,
     * {"code":"500","msg":"busy"} into such a subclass gives an instance with code "500", msg
     * "busy" and every other field at its default. Reflection and JSON errors are logged, not
     * thrown, so the bean may be only partly filled, or null if instantiation failed.
     */
    private Object createBean(Class<?> clazz, String value) {

        Class<?> superClazz;
        if (!clazz.equals(BaseResponse.class) && BaseResponse.class.isAssignableFrom(clazz)) {
            superClazz = clazz.getSuperclass();
        } else {
            superClazz = clazz;
        }

        Object bean = null;
        try {
            bean = clazz.newInstance();
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.isNull(CODE_KEY)) {
                Field field = superClazz.getDeclaredField(CODE_KEY);
                field.setAccessible(true);
                field.set(bean, jsonObject.getString(CODE_KEY));
            }
            if (!jsonObject.isNull(MSG_KEY)) {
                Field field = superClazz.getDeclaredField(MSG_KEY);
                field.setAccessible(true);
                field.set(bean, jsonObject.getString(MSG_KEY));
            }

        } catch (java.lang.InstantiationException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (JSONException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            LogUtils.logVerbose(TAG, e.getMessage());
        }

        return bean;

    }

    final class BodyConverter<T> implements Converter<ResponseBody, Object> {
        private final Class<?> beanClass;

        public BodyConverter(Class<?> clazz) {
            beanClass = clazz;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            T t = parseBody(value);
            return t;
        }

        public T parseBody(ResponseBody responseBody) throws IOException {
            // string() consumes the body, so it is read once here and the text is reused for both
            // the fallback bean and the Gson parse.
            String value = responseBody.string().trim();
            Object resultObj = value;

            if (beanClass.equals(String.class)) {//如果是string类型返回原数据
                LogUtils.logVerbose(TAG, resultObj.toString());
                return (T) resultObj;
            }

            resultObj = createBean(beanClass, value);

            try {

                // A body that is not a JSON object lands in the catch below and surfaces as an
                // IOException in the Rx stream, so the observer's onError sees it instead of
                // onNext.
                JSONObject jsonObject = new JSONObject(value);
                if (!jsonObject.isNull(CODE_KEY)) {
                    String code = jsonObject.optString(CODE_KEY);
                    LogUtils.logVerbose(TAG, code);
                    // Only code "200" triggers the full Gson parse; any other code keeps the
                    // code/msg-only bean, so BaseSubscriber can show msg.
                    if (code.equals("200")) {
                        resultObj = new Gson().fromJson(value, beanClass);
                        LogUtils.logVerbose(TAG, "Have Result:" + jsonObject.isNull("result"));
                        if (!jsonObject.isNull("result")) {

                            final String result = jsonObject.optString("result");
                            if (!"[]".equals(result) && !"{}".equals(result) && !"null".equals(result) && !"".equals(result)) {
                                result.length();
                            }

                        }
                    } else if (code.equals("401")) {
                        RxBus.getDefault().post(500, true);
                    }

                }
            } catch (JSONException e) {
                LogUtils.logVerbose(TAG, e.getMessage());
                throw new IOException(e.getMessage(), e);
            }

            LogUtils.logVerbose(TAG, resultObj.toString());
            return (T) resultObj;
        }


    }

}
