package com.android.business.adapter.vaexp;

import android.text.TextUtils;
import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetHumans;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetNonVehicles;
import com.telberen.client.api.Express.VideoAnalyse.ExpressVideoAnalyseGetVehicles;
import util.CollectionUtils;
import util.SessionHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频分析（人、机动车、非机动车）检索的接口
 */
public interface VdoAnlysDataAdapterInterface {

    /**
     * The three searches share one shape: page number and size as int, a search object of the
     * matching kind, and a list of that kind back.
     */
    List<VANonVehicleInfo> searchNonVehicleCaptureList(int pageNum, int pageSize, NonVehicleSearchInfo searchInfo) throws BusinessException;

    List<VAHumanInfo> searchVAHumanCaptureList(int pageNum, int pageSize, HumanSearchInfo searchInfo) throws BusinessException;

    List<VAVehicleInfo> searchVehicleCaptureList(int pageNum, int pageSize, VehicleSearchInfo searchInfo) throws BusinessException;
}
