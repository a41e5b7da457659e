package com.syvatro.live.control.curriculum.tt.englishKQYX.phonics
