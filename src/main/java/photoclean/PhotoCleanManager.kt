package photoclean

import androidx.lifecycle.MutableLiveData
import app.common.CoroutineUtils
import mobilesmart.sdk.api.GroupInfo
import mobilesmart.sdk.api.IPhotoSimilar
import mobilesmart.sdk.api.PhotoCategory
import mobilesmart.sdk.api.PhotoImageData
import mobilesmart.sdk.api.PhotoSimilarSdk

/**
 * State of the similar-photo screens: the category the user opened, the photo the preview starts
 * at, and the number of selected photos of that category (observed by the delete buttons).
 */
object PhotoCleanManager {
    /** The category on screen; OTHER until the entry screen picks one. */
    @JvmField
    var similarType: IPhotoSimilar.SimilarType = IPhotoSimilar.SimilarType.OTHER

    /** The engine the screens share; similar() falls back to the app-wide one. */
    @JvmField
    var similarInstance: IPhotoSimilar? = null

    /** Index in currentCategory().getImages() of the photo the preview opens at (-1: not found). */
    @JvmField
    var selectedIndex = 0

    /** Selected photos of the current category. */
    @JvmField
    val selectedCount = MutableLiveData(0)

    val liveData: MutableLiveData<Int> get() = selectedCount
    val selectCount: MutableLiveData<Int> get() = selectedCount

    var currentCategory: IPhotoSimilar.SimilarType
        get() = similarType
        set(value) {
            similarType = value
        }

    val initialPosition: Int get() = if (selectedIndex < 0) 0 else selectedIndex

    @JvmStatic
    fun getInstance(): PhotoCleanManager = this

    /** The engine; selecting through it also updates selectedCount. */
    @JvmStatic
    fun similar(): IPhotoSimilar {
        val engine = similarInstance ?: PhotoSimilarSdk.getInstance(CoroutineUtils.appInstance).also { similarInstance = it }
        return Tracked(engine)
    }

    @JvmStatic
    fun photoService(): IPhotoSimilar = similar()

    @JvmStatic
    fun repository(): PhotoCleanManager = this

    /** The photos of the current category in groups; empty when the scan found none. */
    @JvmStatic
    fun category(): PhotoCategory {
        val engine = similarInstance ?: PhotoSimilarSdk.getInstance(CoroutineUtils.appInstance)
        return engine.getCategory(similarType) ?: PhotoCategory().also { it.similarType = similarType }
    }

    @JvmStatic
    fun scanObject(): PhotoCategory = category()

    @JvmStatic
    fun currentCategory(): PhotoCategory = category()

    /** The selected photos of the current category as one group. */
    @JvmStatic
    fun selectedGroup(): GroupInfo {
        val group = GroupInfo()
        for (photo in category().items) {
            if (photo.isSelected) group.mItemList.add(photo)
        }
        group.selectedCount = group.mItemList.size
        group.time = group.mItemList.maxOfOrNull { it.time / 1000 } ?: 0L
        return group
    }

    /** The selected photos of the current category; count is how many, size their bytes. */
    @JvmStatic
    fun getSelected(): PhotoCategory {
        val group = selectedGroup()
        val selected = PhotoCategory()
        selected.similarType = similarType
        selected.mGroupList.add(group)
        selected.count = group.mItemList.size
        selected.selectedCount = selected.count
        selected.size = group.mItemList.sumOf { it.size }
        selected.selectedSize = selected.size
        return selected
    }

    fun selectItem(item: PhotoImageData?, selected: Boolean) {
        similar().selectItem(item, selected)
    }

    /** Publishes the selected count of the current category. */
    @JvmStatic
    fun refreshStatus() {
        selectedCount.postValue(getSelected().count)
    }

    @JvmStatic
    fun notifyResult() {
        refreshStatus()
    }

    /** Deletes the selected photos of the current category; done runs once the delete is under way. */
    @JvmStatic
    fun delete(done: () -> Unit) {
        val items = selectedGroup().mItemList
        if (items.isEmpty()) return
        similar().delete(items)
        done()
    }

    /** Deletes the selected photos of the group; the engine reports back through c_2.d. */
    fun deleteItems(group: GroupInfo) {
        val items = group.mItemList.filter { it.isSelected }
        if (items.isEmpty()) return
        similar().delete(items)
    }

    /** The results were dropped: nothing is selected any more. */
    @JvmStatic
    fun reset() {
        selectedIndex = 0
        selectedCount.postValue(0)
    }

    @JvmStatic
    fun similarTypeName(type: IPhotoSimilar.SimilarType?): String = type?.name?.lowercase() ?: ""

    @JvmStatic
    fun categoryName(type: IPhotoSimilar.SimilarType?): String = similarTypeName(type)

    /** Passes everything to the engine and republishes the selected count after a selection. */
    private class Tracked(private val engine: IPhotoSimilar) : IPhotoSimilar by engine {
        override fun selectItem(item: PhotoImageData?, selected: Boolean) {
            engine.selectItem(item, selected)
            refreshStatus()
        }

        override fun selectAll(category: PhotoCategory?, selected: Boolean) {
            engine.selectAll(category, selected)
            refreshStatus()
        }
    }
}
