/*
 * Loads infrared brand names from the server in two passes, merges them, and offers a sorted,
 * searchable list. A non-English call to loadBrands builds one BrandBean per localized entry, then
 * calls itself with "en" so the second pass adds the English name, pinyin and initial to the same
 * entries, matched by id. The merged list is kept in a static field that filterBrands searches.
 * When the English pass finishes, the list is posted through brandsLiveData.
 */
package com.ixdavo.smarthome.ui.device.ir.link.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.BrandInitialComparator;
import com.ixdavo.smarthome.ui.device.ir.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkBrandViewModel extends BaseControllerViewModel {
    public SingleLiveEvent<List<BrandBean>> brandsLiveData = new SingleLiveEvent<>();
    public ObservableField<String> searchText = new ObservableField<>("");
    /**
     * Static, so every instance shares it and it outlives a single view model. filterBrands reads
     * whatever the last loadBrands left here, which is empty or stale until a load completes.
     */
    private static List<BrandBean> brandList = new ArrayList<>();

    public LinkBrandViewModel(Application application) {
        super(application);
    }

    /**
     * With an empty brands list, creates one entry per link from its numeric id and name.
     * Otherwise, for each link it finds the brands with the same id and fills in the English name,
     * plus pinyin and initial derived from the brand's existing Chinese name. In that case links
     * with no matching brand add nothing. Ids must parse as integers or parseInt throws. The cost
     * grows with links times brands.
     */
    private List<BrandBean> convertBrands(List<BrandLinkBean> links, List<BrandBean> brands) {
        if (brands.size() == 0) {
            brands = new ArrayList<>();
            for (BrandLinkBean link : links) {
                brands.add(new BrandBean(Integer.parseInt(link.getId()), link.getBn()));
            }
        } else {
            for (BrandLinkBean link : links) {
                for (BrandBean brand : brands) {
                    if (Integer.parseInt(link.getId()) == brand.getBrandId()) {
                        // The pinyin comes from cname, the localized name stored by the first
                        // pass. The initial derived from it is what BrandInitialComparator later
                        // sorts on.
                        String pinyin = PinyinUtil.toPinyinInitials(brand.getCname());
                        String initial = PinyinUtil.firstLetter(pinyin);
                        brand.setEname(link.getBn());
                        brand.setPingyin(pinyin);
                        brand.setInitial(initial);
                    }
                }
            }
        }

        return brands;
    }

    /**
     * A brand is kept when the keyword is a substring of its Chinese name, its pinyin or its
     * lowercased English name. An all-Latin keyword such as "SONY" is lowercased to "sony", so it
     * matches an English name "Sony". An empty keyword fails the regex, but every string contains
     * "", so it returns every brand.
     */
    public List<BrandBean> filterBrands(String keyword) {
        List<BrandBean> result = new ArrayList<>();
        for (BrandBean brand : brandList) {
            // 把英文大写转英文小写
            if (keyword.matches("[a-zA-Z]+")) {
                keyword = keyword.toLowerCase();
            }
            if (brand.getCname().contains(keyword) || brand.getPingyin().contains(keyword) || brand.getEname().toLowerCase().contains(keyword)) {
                result.add(brand);
            }
        }
        return result;
    }

    /**
     * The loading indicator stays up through both requests. It is dismissed only when the English
     * pass succeeds or when either request fails.
     */
    public void loadBrands(int index, String lang) {
        showDefaultLoading();
        ApiObserver<List<BrandLinkBean>> observer = model.fetchIrBrands(index, lang)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<List<BrandLinkBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<BrandLinkBean> links) {
                        // The localized list is loaded first, then merged with the English names
                        if (!lang.equalsIgnoreCase("en")) {

                            // Clearing first makes convertBrands take its build branch, so the
                            // entries come from the localized response rather than being merged
                            // into an earlier list.
                            brandList.clear();
                            brandList = convertBrands(links, brandList);
                            loadBrands(index, "en");

                        } else {
                            // If the first call already uses "en", brandList still holds what an
                            // earlier load left. An empty list builds entries from the English
                            // names; a filled one is merged into instead.
                            brandList = convertBrands(links, brandList);
                            dismissLoading();

                            List<BrandBean> hotBrands = new ArrayList<>();
                            // The first ten brands in server order are kept as hot brands, the
                            // whole list is sorted by initial, and the posted list has those ten
                            // in front. For example, 25 brands become 35 entries. With ten or fewer
                            // brands the server order is kept unchanged.
                            if (brandList.size() > 10) {
                                for (int i = 0; i < 10; i++) {
                                    hotBrands.add(brandList.get(i));
                                }
                                BrandInitialComparator comparator = new BrandInitialComparator();
                                Collections.sort(brandList, comparator);
                                hotBrands.addAll(brandList);
                            }
                            brandsLiveData.postValue(hotBrands.isEmpty() ? brandList : hotBrands);
                        }
                    }

                });
        model.registerCloseable(observer);

    }
}
