package com.android.business.adapter.faceexp;

import android.text.TextUtils;
import com.android.business.civileexp.CivilImpl;
import com.android.business.client.civileexp.CivilClient;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonAddPerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPerson;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonGetPersons;
import com.telberen.client.api.BRM.FacePerson.BRMFacePersonUpdatePerson;
import com.telberen.client.api.BRM.FacePersonType.BRMFacePersonTypeGetPersonType;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByFeature;
import com.telberen.client.api.BRM.FaceRecord.BRMFaceRecordGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByFeature;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetByPicture;
import com.telberen.client.api.BRM.FaceRepository.BRMFaceRepositoryGetRepositorys;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸库相关的接口
 */
public interface FaceDataAdapterInterface {

    /**
     * Returns a String rather than the stored person; like updateFacePerson, it needs the
     * repository id and token along with the person info.
     */
    String addFacePerson(String repositoryId, String token, FacePersonInfo info) throws BusinessException;

    boolean deleteFacePerson(String repositoryId, String personId, String token) throws BusinessException;

    FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException;

    List<FacePersonType> getFacePersonTypes(String token) throws BusinessException;

    /**
     * Every criterion travels as a String here, paging included, while queryFaceRepositories and
     * queryFaceRepositoryPersons take page number and size as int.
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String keyword, String ageEnd, List<String> features, String tStart, String tEnd, String page, String mouth, String gender, String pageSize, String token) throws BusinessException;

    List<FacePersonInfo> queryFacePersonsByPicture(String keyword, String ageEnd, String ageStart, String pageSize, String gender, String token) throws BusinessException;

    /**
     * Pages through repositories by pageNo and pageSize; key narrows the results and token goes
     * with the request.
     */
    List<FaceRepositoryInfo> queryFaceRepositories(String token, String key, int pageNo, int pageSize) throws BusinessException;

    List<FacePersonInfo> queryFaceRepositoryPersons(String id, String token, String key, int pageNo, int pageSize) throws BusinessException;

    /**
     * Snapshot searches take one RecordSearchInfo holding all criteria, instead of the separate
     * arguments the person searches use.
     */
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo) throws BusinessException;

    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo) throws BusinessException;

    String updateFacePerson(String repositoryId, String token, FacePersonInfo info) throws BusinessException;
}
