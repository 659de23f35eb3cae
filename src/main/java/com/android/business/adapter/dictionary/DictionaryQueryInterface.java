package com.android.business.adapter.dictionary;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.device.Expressdevicedictionary;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台字典查询的接口
 */
public interface DictionaryQueryInterface {

    /**
     * Declared to throw BusinessException, so every caller must catch or pass on a failed query.
     */
    List<PltmDictionaryInfo> queryExpressDictionary(String type, String language) throws BusinessException;
}
