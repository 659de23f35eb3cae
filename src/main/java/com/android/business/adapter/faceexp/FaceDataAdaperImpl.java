/*
 * Maps face-repository, person and snapshot-record operations onto CivilImpl requests and turns
 * each response into the app's entity objects. Each public method builds a request path from the
 * URI constants, filling %s placeholders with repository or person ids through String.format. It
 * then hands that path and its arguments to the matching CivilImpl.getInstance() call and requires
 * a non-null response with code 200, throwing BusinessException otherwise. Successful payloads are
 * copied field by field into FaceRepositoryInfo, FacePersonInfo, FacePersonType or SnapFaceInfo
 * objects. The only shared state is the lazily created singleton from getInstance, and add and
 * update responses pass their image URL through splitPersonUrl.
 */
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

public class FaceDataAdaperImpl implements FaceDataAdapterInterface {

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, which the double-checked creation depends on.
     */
    private static volatile FaceDataAdapterInterface mInstance;

    static final String URI_FACE_GET_REPOSITORYS = "/admin/API/face/repositorys";

    /**
     * The single %s takes the repository id, so id "7" gives /admin/API/face/repository/7/persons.
     */
    static final String URI_FACE_GET_REPOSITORYS_PERSONS = "/admin/API/face/repository/%s/persons";

    static final String URI_GET_FACE_PERSON_TYPE = "/admin/API/person/personTypes";

    static final String URI_ADD_FACE_PERSON = "/admin/API/face/repository/%s/person";

    /**
     * Same template as the add path; the two operations differ only in the CivilImpl call, and the
     * update call also sends the existing record id.
     */
    static final String URI_UPDATE_FACE_PERSON = "/admin/API/face/repository/%s/person";

    /**
     * Two %s placeholders filled as repository id, then person id, so ("7", "42") gives
     * /admin/API/face/repository/7/person/42; deleteFacePerson and getFacePersonDetail both fill
     * it this way.
     */
    static final String URI_DELETE_FACE_PERSON = "/admin/API/face/repository/%s/person/%s";

    /**
     * The two repository-detection paths serve the queryFacePersons methods, and the two
     * record-detection paths below serve the querySnapFacePersons methods.
     */
    static final String URL_QUERY_FACE_BY_FEATURE_EXPRESS = "/admin/API/face/detection/repository/feature";

    static final String URL_QUERY_FACE_BY_PIC_EXPRESS = "/admin/API/face/detection/repository/picture";

    static final String URL_QUERY_RECORD_FACE_BY_FEATURE_EXPRESS = "/admin/API/face/detection/record/feature";

    static final String URL_QUERY_RECORD_FACE_BY_PIC_EXPRESS = "/admin/API/face/detection/record/picture";

    /**
     * Double-checked locking: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one. The lock is the
     * interface's Class object, so other code synchronizing on it contends with this.
     */
    public static FaceDataAdapterInterface getInstance() {
        if(mInstance == null) {
            synchronized (FaceDataAdapterInterface.class) {
                if(mInstance == null) {
                    mInstance = new FaceDataAdaperImpl();
                }
            }
        }
        return mInstance;
    }


    /**
     * Sends pageNo unchanged, whereas queryFaceRepositoryPersons adds one. A null or empty key is
     * sent as "". Missing data or pageData yields an empty list rather than an error.
     */
    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String token, String key, int pageNo, int pageSize) throws BusinessException {
        BRMFaceRepositoryGetRepositorys.RequestData.PageInfo pageInfo = new BRMFaceRepositoryGetRepositorys.RequestData.PageInfo();
        pageInfo.pageNo = String.valueOf(pageNo);
        pageInfo.pageSize = String.valueOf(pageSize);
        BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo searchInfo = new BRMFaceRepositoryGetRepositorys.RequestData.SearchInfo();
        searchInfo.searchKey = TextUtils.isEmpty(key) ? "" : key;
        // Every CivilImpl call in this class passes the path as both of its first two arguments
        // and null as its last one.
        BRMFaceRepositoryGetRepositorys.Response response = CivilImpl.getInstance().bRMFaceRepositoryGetRepositorys(URI_FACE_GET_REPOSITORYS
                , URI_FACE_GET_REPOSITORYS, token, searchInfo, pageInfo, null);
        // Both a null response and any code other than 200 collapse into BusinessException code 1,
        // so callers learn nothing beyond that code.
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        List<FaceRepositoryInfo> results = new ArrayList<FaceRepositoryInfo>();
        if(response.data != null && response.data.pageData != null) {
            for(BRMFaceRepositoryGetRepositorys.ResponseData.PageDataElement pde : response.data.pageData) {
                FaceRepositoryInfo pdi = new FaceRepositoryInfo();
                pdi.setId(pde.id);
                pdi.setName(pde.name);
                pdi.setCoverUrls(pde.thumbIcons);
                pdi.setCounts(pde.facePersonCount);
                pdi.setDescription(pde.memo);
                pdi.setColor(pde.color);
                pdi.setColorName(pde.colorName);
                results.add(pdi);
            }
        }
        return results;
    }

    /**
     * Page numbers are shifted by one: pageNo 0 is sent as "1" and pageNo 2 as "3", so callers
     * pass a zero-based index here. The repository id fills the path template, and the order info
     * is sent with no fields set.
     */
    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String id, String token, String key, int pageNo, int pageSize) throws BusinessException {
        BRMFacePersonGetPersons.RequestData.PageInfo pageInfo = new BRMFacePersonGetPersons.RequestData.PageInfo();
        pageInfo.pageNo = String.valueOf(pageNo + 1);
        pageInfo.pageSize = String.valueOf(pageSize);
        String uri = String.format(URI_FACE_GET_REPOSITORYS_PERSONS, id);
        BRMFacePersonGetPersons.RequestData.SearchInfo searchInfo = new BRMFacePersonGetPersons.RequestData.SearchInfo();
        BRMFacePersonGetPersons.RequestData.OrderInfo orderInfo = new BRMFacePersonGetPersons.RequestData.OrderInfo();
        searchInfo.searchKey = TextUtils.isEmpty(key) ? "" : key;
        BRMFacePersonGetPersons.Response response = CivilImpl.getInstance().bRMFacePersonGetPersons(uri, uri, token, searchInfo, pageInfo, orderInfo, null);
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        List<FacePersonInfo> results = new ArrayList<FacePersonInfo>();
        if(response.data != null && response.data.pageData != null) {
            for(BRMFacePersonGetPersons.ResponseData.PageDataElement pde : response.data.pageData) {
                FacePersonInfo pdi = new FacePersonInfo();
                pdi.setBirthday(pde.birthday);
                pdi.setName(pde.name);
                pdi.setGender(pde.gender);
                pdi.setId(pde.id);
                // The regex "\\\\" matches one backslash, so img\faces\a.jpg becomes
                // img/faces/a.jpg. Unlike in add and update, this URL is not passed through
                // splitPersonUrl.
                pdi.setImageUrl(pde.imageUrl.replaceAll("\\\\", "/"));
                pdi.setNationality(pde.nationality);
                pdi.setPersonId(pde.personId);
                pdi.setPersonTypeId(pde.personTypeId);
                pdi.setPersonTypeName(pde.personTypeName);
                pdi.setRepositoryId(pde.repositoryId);
                pdi.setRepositoryName(pde.repositoryName);
                pdi.setMemo(pde.memo);
                results.add(pdi);
            }
        }
        return results;
    }

    /**
     * Null data gives an empty list. Otherwise each result element becomes one FacePersonType that
     * carries only the type id and name.
     */
    @Override
    public List<FacePersonType> getFacePersonTypes(String token) throws BusinessException {
        BRMFacePersonTypeGetPersonType.Response response = CivilImpl.getInstance().bRMFacePersonTypeGetPersonType(URI_GET_FACE_PERSON_TYPE, URI_GET_FACE_PERSON_TYPE, token, null);
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        List<FacePersonType> results = new ArrayList<FacePersonType>();
        if(response.data == null) { return results; }
        for(BRMFacePersonTypeGetPersonType.ResponseData.ResultsElement re : response.data.results) {
            FacePersonType fpt = new FacePersonType();
            fpt.setPersonTypeId(re.personTypeId);
            fpt.setPersonTypeName(re.personTypeName);
            results.add(fpt);
        }
        return results;
    }

    // Picks the address matching the current server out of a "|"-separated list
    private String splitPersonUrl(String imageUrl) {
        // Input without a "|" comes back untouched. Otherwise the candidates are checked in order,
        // and the first one that contains the server IP as a substring wins. For "A|B" where only
        // B contains it, B is returned; if neither does, the whole "A|B" string is returned.
        if(imageUrl.contains("|")){
            String[] images = imageUrl.split("\\|");
            String ipaddr = CivilClient.instance().getEnvInfo().getServerIp();
            for(String item : images){
                if(item.contains(ipaddr)){
                    return item;
                }
            }
        }
        return imageUrl;
    }

    /**
     * Mutates the caller's info: after a 200 response it stores the server-assigned id and the
     * image URL. The repository id goes into the path and, through info.getRepositoryId(), also
     * into the request. The returned string is the same id written into info.
     */
    @Override
    public String addFacePerson(String repositoryId, String token, FacePersonInfo info) throws BusinessException {
        String uri = String.format(URI_ADD_FACE_PERSON, repositoryId);
        BRMFacePersonAddPerson.Response response = CivilImpl.getInstance().bRMFacePersonAddPerson(uri, uri, token, info.getName(), info.getPersonId(), info.getGender()
                , info.getBirthday(), info.getNationality(), info.getImageData(), info.getPersonTypeId(), info.getMemo(), info.getRepositoryId(), null);
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        info.setId(response.data.id);
        // splitPersonUrl runs before the backslash replacement, so the server IP is matched
        // against the raw candidate text.
        info.setImageUrl(splitPersonUrl(response.data.faceUrl).replaceAll("\\\\","/"));
        return response.data.id;
    }

    /**
     * Returns true on a 200 response and throws BusinessException code 1 otherwise, so false never
     * comes back and the exception is the only failure signal.
     */
    @Override
    public boolean deleteFacePerson(String repositoryId, String personId, String token) throws BusinessException{
        String uri = String.format(URI_DELETE_FACE_PERSON, repositoryId, personId);
        TelberenResponse response = CivilImpl.getInstance().bRMFacePersonDeletePerson(uri, uri, token, null);
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        return true;
    }

    /**
     * Sends info.getId() to name the record being changed, so info needs an id from an earlier
     * lookup or from addFacePerson. Unlike addFacePerson, it leaves info untouched and returns the
     * normalized image URL instead.
     */
    @Override
    public String updateFacePerson(String repositoryId, String token, FacePersonInfo info) throws BusinessException {
        String uri = String.format(URI_UPDATE_FACE_PERSON, repositoryId);
        BRMFacePersonUpdatePerson.Response response = CivilImpl.getInstance().bRMFacePersonUpdatePerson(uri, uri, token, info.getId(), info.getName(), info.getPersonId(), info.getGender(),
                info.getBirthday(), info.getNationality(), info.getImageData(), info.getPersonTypeId(), info.getMemo(), info.getRepositoryId(), null);
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        return splitPersonUrl(response.data.faceUrl).replaceAll("\\\\","/");
    }

    /**
     * Takes no token: the third CivilImpl argument is the fixed string "zh", where the other
     * methods pass the token. A failed call throws code 24, and a 200 response without data
     * returns null rather than throwing.
     */
    @Override
    public FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException {
        // Uses the two-placeholder template with the repository id first and the person id second.
        String uri = String.format(URI_DELETE_FACE_PERSON, repositoryId, personId);
        BRMFacePersonGetPerson.Response response = CivilImpl.getInstance().bRMFacePersonGetPerson(uri, uri, "zh", null);
        if(response == null || response.getCode()!= 200) {
            throw new BusinessException(24);
        }
        if(response.data == null) {
            return null;
        }
        FacePersonInfo facePersonInfo = new FacePersonInfo();
        facePersonInfo.setBirthday(response.data.birthday);
        facePersonInfo.setName(response.data.name);
        facePersonInfo.setGender(response.data.gender);
        facePersonInfo.setId(response.data.id);
        // Backslashes become forward slashes here as in queryFaceRepositoryPersons, without the
        // splitPersonUrl step that add and update apply.
        facePersonInfo.setImageUrl(response.data.imageUrl.replaceAll("\\\\", "/"));
        facePersonInfo.setNationality(response.data.nationality);
        facePersonInfo.setPersonId(response.data.personId);
        facePersonInfo.setPersonTypeId(response.data.personTypeId);
        facePersonInfo.setPersonTypeName(response.data.personTypeName);
        facePersonInfo.setRepositoryId(response.data.repositoryId);
        facePersonInfo.setRepositoryName(response.data.repositoryName);
        facePersonInfo.setMemo(response.data.memo);
        return facePersonInfo;
    }

    /**
     * Sends the search info's locale, channel ids, image data, similarity, time range, page and
     * pageSize to the record picture path; two further string arguments are sent as "". This is
     * the only record search that copies similarity into each SnapFaceInfo.
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo) throws BusinessException {
        BRMFaceRecordGetByPicture.Response response = CivilImpl.getInstance().bRMFaceRecordGetByPicture(URL_QUERY_RECORD_FACE_BY_PIC_EXPRESS, URL_QUERY_RECORD_FACE_BY_PIC_EXPRESS, recordSearchInfo.locale,
                recordSearchInfo.getChannelIds(), recordSearchInfo.getImageData(), recordSearchInfo.getSimilarity(),
                recordSearchInfo.getBeginTime(), recordSearchInfo.getEndTime(), recordSearchInfo.getPage(), recordSearchInfo.getPageSize(),
                "", "", null);
        // A null response or non-200 code fails with BusinessException code 1; missing data
        // returns null instead of an empty list.
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        if(response.data == null){
            return null;
        }
        List<SnapFaceInfo> results = new ArrayList<SnapFaceInfo>();
        int size = response.data.pageData.size();
        for(int i = 0; i < size; i++){
            BRMFaceRecordGetByPicture.ResponseData.PageDataElement pageDataElement = response.data.pageData.get(i);
            SnapFaceInfo snapFaceInfo = new SnapFaceInfo();
            snapFaceInfo.setEmotion(pageDataElement.emotion);
            // Both the full picture URL and the cropped face URL (faceImageUrl, below) are kept,
            // copied without backslash conversion.
            snapFaceInfo.setImgUrl(pageDataElement.pictureUrl);
            snapFaceInfo.setBeginTime(pageDataElement.beginTime);
            snapFaceInfo.setSimilarity(pageDataElement.similarity);
            snapFaceInfo.setId(pageDataElement.id);
            snapFaceInfo.setGender(pageDataElement.gender);
            snapFaceInfo.setAge(pageDataElement.age);
            snapFaceInfo.setGlasses(pageDataElement.glasses);
            snapFaceInfo.setEye(pageDataElement.eye);
            snapFaceInfo.setChannelName(pageDataElement.channelName);
            snapFaceInfo.setMask(pageDataElement.mask);
            snapFaceInfo.setMouth(pageDataElement.mouth);
            snapFaceInfo.setFaceImgUrl(pageDataElement.faceImageUrl);
            snapFaceInfo.setChannelId(pageDataElement.channelId);
            snapFaceInfo.setFringe(pageDataElement.fringe);
            snapFaceInfo.setBeard(pageDataElement.beard);
            results.add(snapFaceInfo);
        }
        return results;
    }

    /**
     * Filters records by channels, time range, age range, gender, glasses and emotion instead of
     * image data. locale, gender, page and pageSize are read as fields, while the rest go through
     * getters. Every failure throws code 1, so unlike the picture variant it never returns null,
     * and a 200 response with an empty pageData list yields an empty list.
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo) throws BusinessException {
        BRMFaceRecordGetByFeature.Response response = CivilImpl.getInstance().bRMFaceRecordGetByFeature(URL_QUERY_RECORD_FACE_BY_FEATURE_EXPRESS, URL_QUERY_RECORD_FACE_BY_FEATURE_EXPRESS, recordSearchInfo.locale,
                recordSearchInfo.getChannelIds(), recordSearchInfo.getBeginTime(), recordSearchInfo.getEndTime(), recordSearchInfo.getBeginAge(),
                recordSearchInfo.getEndAge(), recordSearchInfo.gender, recordSearchInfo.getGlasses(), recordSearchInfo.getEmotion(),
                recordSearchInfo.page, recordSearchInfo.pageSize, null);
        List<SnapFaceInfo> results = new ArrayList<SnapFaceInfo>();
        // A failed call, or one without data, fails with BusinessException code 1.
        if(response == null || response.getCode() != 200 || response.data == null || response.data.pageData == null) {
            throw new BusinessException(1);
        }
        int size = response.data.pageData.size();
        for(int i = 0; i < size; i++){
            BRMFaceRecordGetByFeature.ResponseData.PageDataElement pageDataElement = response.data.pageData.get(i);
            SnapFaceInfo snapFaceInfo = new SnapFaceInfo();
            snapFaceInfo.setEmotion(pageDataElement.emotion);
            snapFaceInfo.setImgUrl(pageDataElement.pictureUrl);
            snapFaceInfo.setBeginTime(pageDataElement.beginTime);
            snapFaceInfo.setId(pageDataElement.id);
            snapFaceInfo.setGender(pageDataElement.gender);
            snapFaceInfo.setAge(pageDataElement.age);
            snapFaceInfo.setGlasses(pageDataElement.glasses);
            snapFaceInfo.setEye(pageDataElement.eye);
            snapFaceInfo.setChannelName(pageDataElement.channelName);
            snapFaceInfo.setMask(pageDataElement.mask);
            snapFaceInfo.setMouth(pageDataElement.mouth);
            snapFaceInfo.setFaceImgUrl(pageDataElement.faceImageUrl);
            snapFaceInfo.setChannelId(pageDataElement.channelId);
            snapFaceInfo.setFringe(pageDataElement.fringe);
            snapFaceInfo.setBeard(pageDataElement.beard);
            results.add(snapFaceInfo);
        }
        return results;
    }

    /**
     * The CivilImpl argument order (mouth, features, keyword, gender, ageEnd, tStart, tEnd,
     * pageSize, page) differs from this method's parameter order, so a new parameter must be
     * placed to match the CivilImpl signature rather than this one. Image URLs are copied as sent,
     * and similarity is left unset.
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String keyword, String ageEnd, List<String> features, String tStart, String tEnd,
                                                          String page, String mouth, String gender, String pageSize, String token) throws BusinessException {
        BRMFaceRepositoryGetByFeature.Response response = CivilImpl.getInstance().bRMFaceRepositoryGetByFeature(URL_QUERY_FACE_BY_FEATURE_EXPRESS, URL_QUERY_FACE_BY_FEATURE_EXPRESS, token,
                mouth, features, keyword, gender, ageEnd, tStart, tEnd, pageSize, page, null);
        List<FacePersonInfo> results = new ArrayList<FacePersonInfo>();
        // A failed response, or one without data, fails with BusinessException code 1.
        if(response == null || response.getCode() != 200 || response.data == null || response.data.pageData == null) {
            throw new BusinessException(1);
        }
        int size = response.data.pageData.size();
        for(int i = 0; i < size; i++) {
            BRMFaceRepositoryGetByFeature.ResponseData.PageDataElement pageDataElement = response.data.pageData.get(i);
            FacePersonInfo pdi = new FacePersonInfo();
            pdi.setNationality(pageDataElement.nationality);
            pdi.setRepositoryId(pageDataElement.repositoryId);
            pdi.setId(pageDataElement.id);
            pdi.setGender(pageDataElement.gender);
            pdi.setPersonId(pageDataElement.personId);
            pdi.setPersonTypeName(pageDataElement.personTypeName);
            pdi.setPersonTypeId(pageDataElement.personTypeId);
            pdi.setBirthday(pageDataElement.birthday);
            pdi.setRepositoryName(pageDataElement.repositoryName);
            pdi.setImageUrl(pageDataElement.imageUrl);
            pdi.setName(pageDataElement.name);
            pdi.setMemo(pageDataElement.memo);
            results.add(pdi);
        }
        return results;

    }

    /**
     * Sends ageStart, keyword, ageEnd, gender and pageSize with the token, and passes no page
     * number, so results come from whatever page the server returns by default. Each match carries
     * a similarity value, which queryFacePersonsByFeature leaves unset.
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String keyword, String ageEnd, String ageStart, String pageSize,
                                                          String gender, String token) throws BusinessException {
        BRMFaceRepositoryGetByPicture.Response response = CivilImpl.getInstance().bRMFaceRepositoryGetByPicture(URL_QUERY_FACE_BY_PIC_EXPRESS, URL_QUERY_FACE_BY_PIC_EXPRESS, token,
                ageStart, keyword, ageEnd, gender, pageSize, null);
        List<FacePersonInfo> results = new ArrayList<FacePersonInfo>();
        // A null response or a non-200 code throws code 1; the missing-data case below uses a
        // different code.
        if(response == null || response.getCode() != 200) {
            throw new BusinessException(1);
        }
        if(response.data == null || response.data.pageData == null) {
            // Missing data or pageData is reported as BusinessException code 3000, unlike the
            // other search methods.
            throw new BusinessException(3000);
        }
        int size = response.data.pageData.size();
        for(int i = 0; i < size; i++) {
            BRMFaceRepositoryGetByPicture.ResponseData.PageDataElement pageDataElement = response.data.pageData.get(i);
            FacePersonInfo pdi = new FacePersonInfo();
            pdi.setNationality(pageDataElement.nationality);
            pdi.setRepositoryId(pageDataElement.repositoryId);
            pdi.setSimilarity(pageDataElement.similarity);
            pdi.setId(pageDataElement.id);
            pdi.setGender(pageDataElement.gender);
            pdi.setPersonId(pageDataElement.personId);
            pdi.setPersonTypeName(pageDataElement.personTypeName);
            pdi.setPersonTypeId(pageDataElement.personTypeId);
            pdi.setBirthday(pageDataElement.birthday);
            pdi.setRepositoryName(pageDataElement.repositoryName);
            // Image URLs are stored without backslash conversion or splitPersonUrl, matching
            // queryFacePersonsByFeature rather than the repository person listing.
            pdi.setImageUrl(pageDataElement.imageUrl);
            pdi.setName(pageDataElement.name);
            pdi.setMemo(pageDataElement.memo);
            pdi.setPersonId(pageDataElement.personId);
            results.add(pdi);
        }
        return results;
    }
}
