/*
 * Holds one immutable snapshot of the bulk SMS screen: three lists, three chosen items, two row
 * texts and three loading flags. Each change builds a new instance, through the constructor or
 * copy$default, whose mask decides which values come from the old snapshot. The constructor fills
 * each alias field from the same argument as its pair, so the two always agree. equals and
 * hashCode therefore look only at the eleven constructor values.
 */
package app.flow;

import java.util.List;
import java.util.Objects;

import app.regions.Bank;
import app.regions.Region;

/**
 * The bulk SMS screen: the province, city and bank lists, the chosen province, city and bank, the
 * two row fields as typed, and which list is loading. The chosen items and the loading flags are
 * also read under a second name (selectedProvince, loadingProvinces...).
 */
public final class BulkSmsState {
    public final List<Region> provinces;
    public final List<Region> cities;
    public final List<Bank> banks;
    public final Region province;
    /**
     * Always the same reference as province. In the same way, selectedCity and city share a value,
     * as do selectedBank and bank and each loadingX flag and its xLoading pair.
     */
    public final Region selectedProvince;
    public final Region city;
    public final Region selectedCity;
    public final Bank bank;
    public final Bank selectedBank;
    public final String rowFrom;
    public final String rowTo;
    public final boolean provincesLoading;
    public final boolean loadingProvinces;
    public final boolean citiesLoading;
    public final boolean loadingCities;
    public final boolean banksLoading;
    public final boolean loadingBanks;

    /**
     * The chosen items may be null, and the view model starts with all three null. The lists and
     * row texts are compared with a plain equals call, so they are expected to be non-null.
     */
    public BulkSmsState(List<Region> provinces, List<Region> cities, List<Bank> banks, Region province, Region city,
                        Bank bank, String rowFrom, String rowTo, boolean provincesLoading, boolean citiesLoading,
                        boolean banksLoading) {
        this.provinces = provinces;
        this.cities = cities;
        this.banks = banks;
        this.province = province;
        this.selectedProvince = province;
        this.city = city;
        this.selectedCity = city;
        this.bank = bank;
        this.selectedBank = bank;
        this.rowFrom = rowFrom;
        this.rowTo = rowTo;
        this.provincesLoading = provincesLoading;
        this.loadingProvinces = provincesLoading;
        this.citiesLoading = citiesLoading;
        this.loadingCities = citiesLoading;
        this.banksLoading = banksLoading;
        this.loadingBanks = banksLoading;
    }

    /**
     * A set mask bit keeps the state's field, a clear bit takes the argument, in constructor order
     * from bit 1 (provinces) to bit 1024 (banksLoading). Mask 1983 replaces only rowFrom.
     */
    public static BulkSmsState copy$default(BulkSmsState s, List provinces, List cities, List banks, Region province,
                                            Region city, Bank bank, String rowFrom, String rowTo, boolean provincesLoading,
                                            boolean citiesLoading, boolean banksLoading, int mask) {
        // Example: mask 1023 sets every bit except 1024, so only banksLoading comes from the
        // argument; LoadBanksTask uses this to mark the banks as loading. Mask 1019 also clears
        // bit 4, so banks is replaced as well.
        return new BulkSmsState((mask & 1) != 0 ? s.provinces : provinces, (mask & 2) != 0 ? s.cities : cities,
                (mask & 4) != 0 ? s.banks : banks, (mask & 8) != 0 ? s.province : province, (mask & 16) != 0 ? s.city : city,
                (mask & 32) != 0 ? s.bank : bank, (mask & 64) != 0 ? s.rowFrom : rowFrom, (mask & 128) != 0 ? s.rowTo : rowTo,
                (mask & 256) != 0 ? s.provincesLoading : provincesLoading, (mask & 512) != 0 ? s.citiesLoading : citiesLoading,
                (mask & 1024) != 0 ? s.banksLoading : banksLoading);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BulkSmsState)) {
            return false;
        }
        BulkSmsState s = (BulkSmsState) other;
        // The chosen items go through Objects.equals because they may be null. The alias fields
        // need no check because they mirror these values.
        return provinces.equals(s.provinces) && cities.equals(s.cities) && banks.equals(s.banks)
                && Objects.equals(province, s.province) && Objects.equals(city, s.city) && Objects.equals(bank, s.bank)
                && rowFrom.equals(s.rowFrom) && rowTo.equals(s.rowTo) && provincesLoading == s.provincesLoading
                && citiesLoading == s.citiesLoading && banksLoading == s.banksLoading;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the values that equals compares, so equal states give equal hashes.
        // Objects.hash boxes the booleans.
        return Objects.hash(provinces, cities, banks, province, city, bank, rowFrom, rowTo, provincesLoading, citiesLoading,
                banksLoading);
    }

    @Override
    public String toString() {
        // Leaves out the lists and the loading flags, so two states that print the same can still
        // be unequal.
        return "BulkSmsUiState(province=" + province + ", city=" + city + ", bank=" + bank + ", rowFrom=" + rowFrom
                + ", rowTo=" + rowTo + ")";
    }
}
