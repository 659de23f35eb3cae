/*
 * Fetches dictionary entries of a given type and language through the CivilImpl client and turns
 * each one into a PltmDictionaryInfo with an integer code and a localized name.
 */
package com.android.business.adapter.dictionary;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.device.Expressdevicedictionary;

import java.util.ArrayList;
import java.util.List;

public class DictionaryQueryImpl implements DictionaryQueryInterface {
    private static final String URI_Dictionay = "/admin/API/dictionarys";
    /**
     * Each instance takes the client singleton when it is created.
     */
    CivilInterface civilInterface = CivilImpl.getInstance();

    /**
     * The endpoint path is passed twice, followed by language and type.
     */
    @Override
    public List<PltmDictionaryInfo> queryExpressDictionary(String type, String language) throws BusinessException {
        Expressdevicedictionary.Response response = civilInterface.expressdevicedictionary(URI_Dictionay,
                URI_Dictionay, language, type, null);
        // A null response, missing data or a missing dictionaries list all return null rather than
        // an empty list.
        if (response == null) {
            return null;
        } else if (response.data != null && response.data.dictionaries != null) {
            List<PltmDictionaryInfo> datas = new ArrayList<PltmDictionaryInfo>();
            for (Expressdevicedictionary.ResponseData.DictionariesElement dictionary : response.data.dictionaries) {
                PltmDictionaryInfo u = new PltmDictionaryInfo();
                // Each code is parsed to an int, so "3" gives 3, and a non-numeric code throws
                // NumberFormatException and ends the whole call.
                u.setCode(Integer.parseInt(dictionary.code));
                u.setName(dictionary.i18nName);
                datas.add(u);
            }
            return datas;
        } else {
            return null;
        }
    }

    /**
     * Holder whose static field is created when the class initializes, and which therefore exists
     * once getInstance first reaches it.
     */
    public static class Instance {
        static DictionaryQueryImpl instance = new DictionaryQueryImpl();

        private Instance() {}
    }

    public static DictionaryQueryInterface getInstance() {
        return DictionaryQueryImpl.Instance.instance;
    }
}
