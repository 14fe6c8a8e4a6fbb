package com.talrivel.saidi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.StudyNewMajorEntity;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request is signed over its fields and the timestamp; the server refuses a wrong sign. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @Test
    public void serverAcceptsTheAppsSignAndRefusesATamperedOne() {
        Host.server();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timestamps = map.get(Constant.TIME_STAMP);

        StudyNewMajorEntity signed = RetrofitUtil.getDemoApi()
                .getMajorList(Address.AUTHORIZATION_CODE, sign, timestamps).blockingFirst();
        assertTrue(signed.isSuccess());

        StudyNewMajorEntity tampered = RetrofitUtil.getDemoApi()
                .getMajorList(Address.AUTHORIZATION_CODE, sign, timestamps + "1").blockingFirst();
        assertFalse(tampered.isSuccess());
        assertEquals(null, tampered.getEntity());
    }
}
