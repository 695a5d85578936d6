/*
 * Serializable customer profile with identity and contact fields, extended attributes such as
 * profession, hobby and health status, and the houses linked to the customer. A Constants block
 * holds option lists for most of those attributes. CustomerDetailResult carries it as its result.
 * Nearly every value is a plain String that is stored and returned as given; getBirthDate is the
 * one accessor with logic, trimming the stored date when read. The three nested classes are
 * non-static inner classes, so each of their instances is tied to an enclosing object.
 */
package com.bravelin.client.model.customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerDetailModel implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances written before the
     * change fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 3239399604781738329L;

    private String custDetailId;

    /**
     * Each CustomerHouseModel also has custId and custCode fields, so a house entry carries those
     * values by itself, apart from this object.
     */
    private String custId;

    private String name;

    private String mainMobile;

    private String custCode;

    /**
     * Sex, flags such as isRegister and isMarried, and dates are all Strings, so the model does no
     * type conversion and holds whatever text it is given.
     */
    private String sex;
    private String certificateType; //证件类型
    private String certificateId; //证件号码

    private String isRegister;

    private String nickName;

    /**
     * Holds the value exactly as set; the ten-character trim happens only in getBirthDate.
     */
    private String birthDate;

    private String houseHold;

    private String educateLevel;

    private String bloodType;

    private String email;

    private String isMarried;

    private String homePhone;

    /**
     * 职业
     */
    private String profession;

    /**
     * 工作/经营地址
     */
    private String workingAddr;

    /**
     * 爱好
     */
    private String hobby;

    /**
     * 朋友圈
     */
    private String circle;

    /**
     * 养宠情况
     */
    private String petQuantity;

    /**
     * 金融偏好
     */
    private String financeType;

    /**
     * 付款倾向
     */
    private String payPreference;

    /**
     * 政治面貌
     */
    private String politicalStatus;

    /**
     * 信仰
     */
    private String religiousBelief;

    /**
     * 性格特征
     */
    private String characterTrait;

    /**
     * 旅游偏好
     */
    private String tourismPreference;

    /**
     * 邻里关系
     */
    private String neighborhood;

    /**
     * 健康状况
     */
    private String healthStatus;

    /**
     * 户籍
     */
    private String nativePlace;

    /**
     * One CustomerHouseModel per linked house; it stays null if never set, so callers need a null
     * check before iterating.
     */
    private ArrayList<CustomerHouseModel> customerHouse;

    /**
     * These accessors and the ones below return and store references directly, with no copying or
     * checks; only getBirthDate changes a value.
     */
    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getWorkingAddr() {
        return workingAddr;
    }

    public void setWorkingAddr(String workingAddr) {
        this.workingAddr = workingAddr;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getPetQuantity() {
        return petQuantity;
    }

    public void setPetQuantity(String petQuantity) {
        this.petQuantity = petQuantity;
    }

    public String getFinanceType() {
        return financeType;
    }

    public void setFinanceType(String financeType) {
        this.financeType = financeType;
    }

    public String getPayPreference() {
        return payPreference;
    }

    public void setPayPreference(String payPreference) {
        this.payPreference = payPreference;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getReligiousBelief() {
        return religiousBelief;
    }

    public void setReligiousBelief(String religiousBelief) {
        this.religiousBelief = religiousBelief;
    }

    public String getCharacterTrait() {
        return characterTrait;
    }

    public void setCharacterTrait(String characterTrait) {
        this.characterTrait = characterTrait;
    }

    public String getTourismPreference() {
        return tourismPreference;
    }

    public void setTourismPreference(String tourismPreference) {
        this.tourismPreference = tourismPreference;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainMobile() {
        return mainMobile;
    }

    public void setMainMobile(String mainMobile) {
        this.mainMobile = mainMobile;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}

	public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Trims when read rather than in setBirthDate, so the stored value stays whole until the first
     * call; e.g. a value in yyyy-MM-dd HH:mm:ss form comes back as its yyyy-MM-dd part.
     */
    public String getBirthDate() {
    	// 只保留日期部分（前 10 个字符）
    	if(birthDate!=null){
    		// The cut value is written back into the field, so later reads and Java serialization
    		// see only ten characters. A string shorter than ten makes substring throw
    		// StringIndexOutOfBoundsException. Null is returned unchanged.
    		birthDate=birthDate.substring(0, 10);
    	}
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

	public String getCustDetailId() {
		return custDetailId;
	}

	public void setCustDetailId(String custDetailId) {
		this.custDetailId = custDetailId;
	}

	public String getHouseHold() {
		return houseHold;
	}

	public void setHouseHold(String houseHold) {
		this.houseHold = houseHold;
	}

	public String getEducateLevel() {
		return educateLevel;
	}

	public void setEducateLevel(String educateLevel) {
		this.educateLevel = educateLevel;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIsMarried() {
		return isMarried;
	}

	public void setIsMarried(String isMarried) {
		this.isMarried = isMarried;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through it changes this model.
	 */
	public ArrayList<CustomerHouseModel> getCustomerHouse() {
		return customerHouse;
	}

	/**
	 * Keeps the caller's list reference without copying; later edits made by the caller show up
	 * here.
	 */
	public void setCustomerHouse(ArrayList<CustomerHouseModel> customerHouse) {
		this.customerHouse = customerHouse;
	}

	/**
	 * Null until setConstants is called; nothing in this class fills it from the attribute fields.
	 */
	private Constants constants;
	/**
	 * Option lists for eleven attributes, each named like the matching String field of the outer
	 * class, e.g. hobby; profession, workingAddr and nativePlace have no list. As a non-static
	 * inner class it keeps a hidden reference to its CustomerDetailModel, so Java serialization of
	 * a Constants also writes that outer object.
	 */
	public class Constants implements Serializable{

		/**
		 * Its own stream version, separate from that of the outer class, checked when a Constants
		 * is deserialized.
		 */
		private static final long serialVersionUID = 7018427810474142018L;

		/**
         * 健康状况
         */
        List<ConstantsValue> healthStatus;
        /**
         * 养宠情况
         */
        List<ConstantsValue> petQuantity;

        /**
         * Like every list accessor in Constants, this returns the stored list itself, or null if
         * it was never set.
         */
        public List<ConstantsValue> getHealthStatus() {
            return healthStatus;
        }

        public void setHealthStatus(List<ConstantsValue> healthStatus) {
            this.healthStatus = healthStatus;
        }

        public List<ConstantsValue> getPetQuantity() {
            return petQuantity;
        }

        public void setPetQuantity(List<ConstantsValue> petQuantity) {
            this.petQuantity = petQuantity;
        }

        /**
         * 政治面貌
         */
        List<ConstantsValue> politicalStatus;

        public List<ConstantsValue> getPoliticalStatus() {
            return politicalStatus;
        }

        public void setPoliticalStatus(List<ConstantsValue> politicalStatus) {
            this.politicalStatus = politicalStatus;
        }

        public List<ConstantsValue> getFinanceType() {
            return financeType;
        }

        public void setFinanceType(List<ConstantsValue> financeType) {
            this.financeType = financeType;
        }

        /**
         * 金融偏好
         */
        List<ConstantsValue> financeType;

        public List<ConstantsValue> getCharacterTrait() {
            return characterTrait;
        }

        public void setCharacterTrait(List<ConstantsValue> characterTrait) {
            this.characterTrait = characterTrait;
        }

        /**
         * 性格特征
         */
        List<ConstantsValue> characterTrait;

        public List<ConstantsValue> getPayPreference() {
            return payPreference;
        }

        public void setPayPreference(List<ConstantsValue> payPreference) {
            this.payPreference = payPreference;
        }

        /**
         * 付款倾向
         */
        List<ConstantsValue> payPreference;

        public List<ConstantsValue> getTourismPreference() {
            return tourismPreference;
        }

        public void setTourismPreference(List<ConstantsValue> tourismPreference) {
            this.tourismPreference = tourismPreference;
        }

        /**
         * 旅游偏好
         */
        List<ConstantsValue> tourismPreference;

        public List<ConstantsValue> getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(List<ConstantsValue> neighborhood) {
            this.neighborhood = neighborhood;
        }

        /**
         * 邻里关系
         */
        List<ConstantsValue> neighborhood;

        public List<ConstantsValue> getReligiousBelief() {
            return religiousBelief;
        }

        public void setReligiousBelief(List<ConstantsValue> religiousBelief) {
            this.religiousBelief = religiousBelief;
        }

        /**
         * 信仰
         */
        List<ConstantsValue> religiousBelief;

        public List<ConstantsValue> getHobby() {
            return hobby;
        }

        public void setHobby(List<ConstantsValue> hobby) {
            this.hobby = hobby;
        }

        /**
         * 爱好
         */
        List<ConstantsValue> hobby;

        public List<ConstantsValue> getCircle() {
            return circle;
        }

        public void setCircle(List<ConstantsValue> circle) {
            this.circle = circle;
        }

        /**
         * 朋友圈
         */
        List<ConstantsValue> circle;



        /**
         * One option held as a single String. As an inner class of Constants it needs a Constants
         * instance to be created, and it is serialized together with that instance.
         */
        public class ConstantsValue implements Serializable{
			private static final long serialVersionUID = 8371138980795093717L;

			private String constantsValue;

            public String getConstantsValue() {
                return constantsValue;
            }

            public void setConstantsValue(String constantsValue) {
                this.constantsValue = constantsValue;
            }
        }

    }

    /**
     * Returns the stored Constants object itself, or null until setConstants has been called.
     */
    public Constants getConstants() {
		return constants;
	}

	public void setConstants(Constants constants) {
		this.constants = constants;
	}

	/**
	 * One house linked to the customer, with every field a String. custHouseId has the same name
	 * as the key CustomerHouseDeteleParamter sends for a delete. custId and custCode share names
	 * with the identifiers of the outer model. As a non-static inner class it needs an enclosing
	 * CustomerDetailModel to be constructed and is serialized with it.
	 */
	public class CustomerHouseModel implements Serializable{

		private static final long serialVersionUID = -1487589000454582504L;

		private String custHouseId;

        private String houseId;

        private String houseCode;

        private String custId;

        private String custCode;

        private String relationType;

        private String houseName;

        public String getCustHouseId() {
            return custHouseId;
        }

        public void setCustHouseId(String custHouseId) {
            this.custHouseId = custHouseId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }
    }
}
